/*
 * Represents the service scope, whose only parent is the app-wide singleton component. No retained
 * or activity component exists for a service, so only singleton bindings can be reached from here.
 */
package sk.telmevex.deliverytracker;

import android.app.Service;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ServiceCImpl extends DeliveryTrackerApp_HiltComponents$ServiceC {
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ServiceCImpl serviceCImpl = this;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ServiceCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      Service serviceParam, int unused) {
    this(singletonCImpl, serviceParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ServiceCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      Service serviceParam) {
    this.singletonCImpl = singletonCImpl;
  }
}
