/*
 * Collects one fragment for a fragment-scoped component and creates that component from the
 * singleton, activity-retained and activity components given at construction. fragment() must be
 * called before build(); otherwise build() fails its builder requirement check.
 */
package sk.telmevex.deliverytracker;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds fragment components under an activity component (the fragment role of
 * ActivityComponentBuilderImpl).
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    /**
     * The three parent components are fixed at construction and handed unchanged to every
     * component this builder creates.
     */
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activity;

    /**
     * Stays null until fragment() is called; a second call replaces the earlier fragment.
     */
    public Fragment fragment;

    /**
     * Constructor for building fragment components under the given activity component.
     */
    public FragmentComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activity = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // The given fragment is null-checked and stored for build().
        this.fragment = Preconditions.checkNotNull(fragment);
        // Returning the builder lets fragment() and build() be chained.
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Dagger's requirement check throws IllegalStateException when fragment() was never
        // called, so no component is built without one.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        // Each call makes a new component, so repeated builds do not share fragment-scoped
        // objects.
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl(this.singletonImpl, this.activityRetainedImpl, this.activity);
    }
}
