/*
 * Declares the single call that injects members into a DeliveryTrackerApp.
 */
package sk.telmevex.deliverytracker;

public interface DeliveryTrackerAppInjector {
  void injectDeliveryTrackerApp(DeliveryTrackerApp deliveryTrackerApp);
}
