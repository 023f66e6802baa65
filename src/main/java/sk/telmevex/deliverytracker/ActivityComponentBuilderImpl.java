/*
 * Builds an activity-level component. The caller first supplies an Activity through activity;
 * build then checks that it was set and creates an ActivityCImpl from it and from the singleton
 * and activity-retained components held since construction. Calls must come in that order, since
 * build fails if no activity was given.
 */
package sk.telmevex.deliverytracker;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds activity components. The fragment role it also had is FragmentComponentBuilderImpl: one
 * Java class cannot implement both builders, whose build() methods return different types.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public Activity activity;

    public ActivityComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity is rejected here, at the setter, rather than at build time.
        this.activity = (Activity) Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity was never called, so no component is built without an Activity.
        Preconditions.checkBuilderRequirement((Activity) this.activity, Activity.class);
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl(this.singletonImpl, this.activityRetainedImpl, (Activity) this.activity, 0);
    }
}
