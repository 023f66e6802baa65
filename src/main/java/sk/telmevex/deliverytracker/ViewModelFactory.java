package sk.telmevex.deliverytracker;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel;
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel;
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel;
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel;
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel;
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel;

/**
 * One provider class serves all eight view models. The id given at construction picks which
 * constructor get() calls.
 */
public final class ViewModelFactory<T> implements Provider<T> {
  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelComponent;

  /**
   * The id is fixed for the factory's lifetime. A new view model needs its own unused id and a
   * matching case.
   */
  public final int id;

  public ViewModelFactory(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent,
      DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelComponent,
      int id) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  /**
   * The cast is unchecked. Pairing an id with the wrong T only fails later, with a
   * ClassCastException where the caller uses the result.
   */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // Every call builds a new view model and calls get() again on each dependency provider.
    // Nothing is cached here.
    switch (id) {
      case 0: // sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel 
      // The saved state handle comes from the view model component passed in. The other arguments
      // come from the singleton component.
      return (T) new DeliveryDetailViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl.savedStateHandle(viewModelComponent), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.deliveryRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.churchLeaderRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.equipmentRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.provideDeliveryApiProvider(singletonComponent).get());

      case 1: // sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel 
      // Arguments are positional and must follow the constructor order. Here the saved state
      // handle sits eighth, between the outbox and the draft store.
      return (T) new DeliveryFormViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.deliveryRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.churchRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.churchLeaderRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.equipmentRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.remoteDeliveryRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.equipmentOutboxProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl.savedStateHandle(viewModelComponent), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.editorDraftStoreProvider(singletonComponent).get());

      case 2: // sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel 
      return (T) new DeliveryListViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.deliveryRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.foregroundSyncProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncSchedulerProvider(singletonComponent).get());

      case 3: // sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel 
      return (T) new EditorDraftViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl.savedStateHandle(viewModelComponent), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.editorDraftStoreProvider(singletonComponent).get());

      case 4: // sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel 
      // Receives the Application from the context module, whereas case 6 receives the plain
      // Context from the same module.
      return (T) new MediaPreviewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.applicationContextModule(singletonComponent)), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.provideOkHttpClientProvider(singletonComponent).get());

      case 5: // sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel 
      return (T) new OnboardingViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.onboardingRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.devicePreferencesProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.fieldSessionManagerProvider(singletonComponent).get());

      case 6: // sk.telmevex.deliverytracker.ui.settings.SettingsViewModel 
      return (T) new SettingsViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.devicePreferencesProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncSchedulerProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.churchRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.provideDeliveryDatabaseProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.fieldSessionManagerProvider(singletonComponent).get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.applicationContextModule(singletonComponent)), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.mediaPreferencesProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.fieldStorageRepositoryProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.fieldDataRecoveryProvider(singletonComponent).get());

      case 7: // sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel 
      return (T) new SyncStatusViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.syncSchedulerProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.fieldQueueRepositoryProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.churchRepositoryImplProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.fieldSyncClientProvider(singletonComponent).get());

      // Only ids 0 to 7 are valid. Any other id is caught on the first get(), not when the factory
      // is constructed.
      default: throw new AssertionError(id);
    }
  }
}
