package sk.telmevex.deliverytracker;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

import androidx.fragment.app.Fragment;

/**
 * Serves both as activity and fragment component builder. Which role it plays depends on the
 * constructor used.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder, FragmentComponentBuilder {
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    // Holds the activity when building an activity component, or the activity component when building a fragment component.
    public Object activity;

    /**
     * Constructor for building an activity component; the activity is supplied later through
     * activity().
     */
    public ActivityComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Null is rejected when the activity is set, and build fails if it was never set.
        this.activity = (Activity) Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent buildActivityComponent() {
        Preconditions.checkBuilderRequirement((Activity) this.activity, Activity.class);
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl(this.singletonImpl, this.activityRetainedImpl, (Activity) this.activity, 0);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // The given fragment is not stored; the null check always throws.
        if (Preconditions.checkNotNull(null) != null) {
            throw new ClassCastException();
        }
        return this;
    }

    @Override
    public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(null, Fragment.class);
        // The cast needs the activity field to hold an activity component, which only the
        // three-argument constructor sets.
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl(this.singletonImpl, this.activityRetainedImpl, (DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl) this.activity);
    }

    /**
     * Constructor for building fragment components under the given activity component.
     */
    public ActivityComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activity = activityCImpl;
    }
}
