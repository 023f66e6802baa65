/*
 * Declares the method a component implements to inject a MainActivity.
 */
package sk.telmevex.deliverytracker;

public interface MainActivityInjector {

    void injectMainActivity(final MainActivity mainActivity);
}
