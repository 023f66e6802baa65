/*
 * Holds the scope that outlives activity recreation. It keeps the singleton parent, owns one
 * ActivityRetainedLifecycle, and creates activity builders whose components all share this
 * instance as their retained parent.
 */
package sk.telmevex.deliverytracker;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl extends DeliveryTrackerApp_HiltComponents$ActivityRetainedC {
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  /**
   * Assigned in initialize, which the constructor always runs, so it is non-null before any call
   * to getActivityRetainedLifecycle.
   */
  private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      SavedStateHandleHolder savedStateHandleHolderParam, int unused) {
    this(singletonCImpl, savedStateHandleHolderParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      SavedStateHandleHolder savedStateHandleHolderParam) {
    this.singletonCImpl = singletonCImpl;
    initialize(savedStateHandleHolderParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
    // DoubleCheck caches the first lifecycle it builds, so every call to
    // getActivityRetainedLifecycle on this component returns the same object.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call makes a new builder, and every activity built from it shares this retained
    // component and its one lifecycle.
    return new ActivityComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provideActivityRetainedLifecycleProvider.get();
  }
}
