/*
 * Represents the scope of one view model. It keeps the singleton and retained parents plus the
 * SavedStateHandle it was built with, creates one provider per injectable view model, and exposes
 * those providers as a map keyed by view model class. The eight names in the map match the key set
 * that ActivityCImpl.getViewModelKeys reports. The provider created with index n in initialize is
 * the one stored under the n-th name in getHiltViewModelMap. The handle is made available outside
 * the class through the static getSavedStateHandle.
 */
package sk.telmevex.deliverytracker;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import C.j_2;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import e3.m0_2;
import e3.s_2;

import java.util.Map;

import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel;
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel;
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel;
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel;
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel;
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl extends DeliveryTrackerApp_HiltComponents$ViewModelC {
  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl = this;

  /**
   * Final and set in the constructor, so it stays the handle this component was built with for its
   * whole life.
   */
  private final SavedStateHandle savedStateHandle;

  private Provider<DeliveryDetailViewModel> deliveryDetailViewModelProvider;

  private Provider<DeliveryFormViewModel> deliveryFormViewModelProvider;

  private Provider<DeliveryListViewModel> deliveryListViewModelProvider;

  private Provider<EditorDraftViewModel> editorDraftViewModelProvider;

  private Provider<MediaPreviewViewModel> mediaPreviewViewModelProvider;

  private Provider<OnboardingViewModel> onboardingViewModelProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<SyncStatusViewModel> syncStatusViewModelProvider;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam, int unused) {
    this(singletonCImpl, activityRetainedCImpl, savedStateHandleParam, viewModelLifecycleParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.savedStateHandle = savedStateHandleParam;
    initialize(savedStateHandleParam, viewModelLifecycleParam);
  }

  /**
   * Static, so other classes in the package can read the handle of a given component while the
   * field itself stays private.
   */
  public static SavedStateHandle getSavedStateHandle(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl impl) {
    return impl.savedStateHandle;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SavedStateHandle savedStateHandleParam,
      final ViewModelLifecycle viewModelLifecycleParam) {
    // These providers are not wrapped in DoubleCheck, so this class caches nothing, and what each
    // get returns is decided by ViewModelFactory. Indices 0 to 7 follow the same order as the
    // names in getHiltViewModelMap and in ActivityCImpl.getViewModelKeys.
    this.deliveryDetailViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 0);
    this.deliveryFormViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 1);
    this.deliveryListViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 2);
    this.editorDraftViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 3);
    this.mediaPreviewViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 4);
    this.onboardingViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 5);
    this.settingsViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 6);
    this.syncStatusViewModelProvider = new ViewModelFactory(singletonCImpl, viewModelCImpl, 7);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    s_2.d(8, "expectedSize");
    // Builder sized for the eight entries added below.
    j_2 builder = new j_2(8);
    // Keys are class names held as strings. LazyClassKeyMap below matches a Class lookup against
    // these names.
    builder.l("sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel", deliveryDetailViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel", deliveryFormViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel", deliveryListViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel", editorDraftViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel", mediaPreviewViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel", onboardingViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.settings.SettingsViewModel", settingsViewModelProvider);
    builder.l("sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel", syncStatusViewModelProvider);
    // Each call rebuilds the map, but the providers inside are the same fields every time, so
    // lookups on two maps from one component reach the same providers.
    return LazyClassKeyMap.of(builder.c());
  }

  @Override
  @SuppressWarnings("unchecked")
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return m0_2.o;
  }
}
