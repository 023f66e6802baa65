/*
 * Represents the scope of a view attached directly to an activity, with the singleton, retained
 * and activity components as its three parents. Unlike ViewWithFragmentCImpl it has no fragment
 * parent, and this class offers no builder for deeper scopes.
 */
package sk.telmevex.deliverytracker;

import android.view.View;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewCImpl extends DeliveryTrackerApp_HiltComponents$ViewC {
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Comes from ActivityCImpl.viewComponentBuilder, which passes itself in as this parent.
   */
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewCImpl viewCImpl = this;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      View viewParam, int unused) {
    this(singletonCImpl, activityRetainedCImpl, activityCImpl, viewParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      View viewParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }
}
