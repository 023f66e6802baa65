/*
 * Builds the view-scoped component for a view inside a fragment, combining the singleton,
 * activity-retained, activity and fragment components fixed at construction with one View supplied
 * later. The view setter rejects null at once and returns this for chaining. build refuses to run
 * until a view has been set, then passes all five values into the new component.
 */
package sk.telmevex.deliverytracker;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;

  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;

  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl fragmentComponent;

  /**
   * Stays null until view is called, which is the state build checks for; a second call replaces
   * the earlier view.
   */
  public View view;

  public ViewWithFragmentComponentBuilderImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$FragmentCImpl fragmentComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
    this.fragmentComponent = fragmentComponent;
  }

  @Override
  public ViewWithFragmentComponentBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    // Every component this builder makes shares the same four parent components; only the view can
    // differ between builds.
    return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewWithFragmentCImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view, 0);
  }
}
