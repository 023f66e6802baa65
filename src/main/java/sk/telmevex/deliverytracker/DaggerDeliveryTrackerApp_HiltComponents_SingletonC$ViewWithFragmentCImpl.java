/*
 * Represents the scope of a view created inside a fragment. It stores all four ancestor
 * components, namely the singleton, retained, activity and fragment components, so the deepest
 * scope can reach every level above it.
 */
package sk.telmevex.deliverytracker;

import android.view.View;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewWithFragmentCImpl extends DeliveryTrackerApp_HiltComponents$ViewWithFragmentC {
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  /**
   * Set from FragmentCImpl.viewWithFragmentComponentBuilder, which passes itself in. This fragment
   * parent is what distinguishes this scope from ViewCImpl, whose views hang directly off an
   * activity.
   */
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewWithFragmentCImpl viewWithFragmentCImpl = this;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewWithFragmentCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl,
      View viewParam, int unused) {
    this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, viewParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewWithFragmentCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl,
      View viewParam) {
    // All four parents are final and are assigned only here, so they never change for the life of
    // the view component.
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    this.fragmentCImpl = fragmentCImpl;
  }
}
