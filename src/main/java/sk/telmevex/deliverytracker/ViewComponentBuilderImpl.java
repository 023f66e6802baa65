/*
 * Builds a view-level component. The caller sets the View through view; build then checks that it
 * was set and creates a ViewCImpl from that view plus the singleton, activity-retained and
 * activity components passed at construction.
 */
package sk.telmevex.deliverytracker;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityImpl;
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;
    public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public View view;

    public ViewComponentBuilderImpl(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl, DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public final ViewComponentBuilder view(View view) {
        // A null view is rejected here, at the setter, rather than at build time.
        this.view = (View) Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public final ViewComponent build() {
        // Throws if view was never called, so build must come after it.
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewCImpl(this.singletonImpl, this.activityRetainedImpl, this.activityImpl, this.view, 0);
    }
}
