/*
 * Represents the fragment scope under one activity. It keeps references to the singleton, retained
 * and activity components so that child builders can reach every ancestor.
 */
package sk.telmevex.deliverytracker;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl extends DeliveryTrackerApp_HiltComponents$FragmentC {
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = this;

  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    // Passes null as the fragment; the private constructor does not read that argument.
    this(singletonCImpl, activityRetainedCImpl, activityCImpl, null);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      j1.a_2 fragmentParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity, so a fragment gets the same view model keys as its host activity
    // and a builder with the same singleton and retained parents.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // Views inside a fragment get all four ancestors, this fragment included, whereas ViewCImpl
    // stops at the activity.
    return new ViewWithFragmentComponentBuilderImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
  }
}
