/*
 * Builds the ViewModel-scoped component from the singleton and activity-retained components fixed
 * at construction, plus a SavedStateHandle and a ViewModelLifecycle supplied later. The two
 * setters may be called in either order and each returns this for chaining. build must come after
 * both, because it throws if either is still missing.
 */
package sk.telmevex.deliverytracker;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // A null handle is rejected here at the setter, not later at build; a second call replaces the
    // earlier handle.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both inputs are checked before the component is constructed, and the builder keeps them, so
    // a second build reuses the same handle and lifecycle.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle, 0);
  }
}
