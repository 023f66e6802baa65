/*
 * Creates a ViewModel on demand, choosing the class by the integer id fixed at construction. Each
 * get call constructs a new ViewModel. Only the SavedStateHandle comes from the ViewModel-scoped
 * component; repositories, sync helpers, preferences, the database, the HTTP client and the
 * application context come from the singleton component's provider accessors. The id is checked
 * only inside get, so a factory with an unknown id is created without error and fails on its first
 * get.
 */
package sk.telmevex.deliverytracker;

import app.backup.ArchiveImporter;
import app.session.SessionManager;
import app.session.SessionPreferences;
import app.sync.ApiKeyVerifier;
import app.sync.ChurchLeaderRepository;
import app.sync.ChurchRepository;
import app.sync.DeliveryApiHolder;
import app.sync.DeliveryRepository;
import app.sync.DeliverySyncManager;
import app.sync.EquipmentQuantityRepository;
import app.sync.EquipmentRepository;
import app.sync.SyncDependencies;
import app.sync.SyncStatusMonitor;
import app.sync.core.SyncThrottler;
import app.sync.work.SyncScheduler;
import app.sync2.DeliverySync;
import app.sync3.SyncMetadataRepository;
import media.MediaSettings;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import sk.telmevex.deliverytracker.data.local.DeliveryDatabase;
import sk.telmevex.deliverytracker.data.remote.DeliveryApi;

import sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel;
import sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel;
import sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel;
import sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel;
import sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel;
import sk.telmevex.deliverytracker.ui.settings.SettingsViewModel;
import sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel;
import sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel;

public final class ViewModelFactory<T> implements Provider<T> {
  /**
   * Source of every application-wide dependency; each case calls one of its provider accessors and
   * then get on the returned provider.
   */
  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

  /**
   * Read only for the SavedStateHandle, which cases 0, 1 and 3 take from it; the other cases never
   * use it.
   */
  public final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelComponent;

  /**
   * Selects the ViewModel to build, valid from 0 to 7; because it is final, one factory always
   * yields the same class.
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
   * The (T) casts are unchecked because T is erased at run time; if the caller expects a type
   * other than the one its id selects, the ClassCastException appears where the caller uses the
   * result, not here.
   */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // Example: with id 3, get reads the SavedStateHandle from the ViewModel component, takes one
    // value from the editor-draft-store provider cast to SyncMetadataRepository, and returns a new
    // EditorDraftViewModel; a second call returns a different object.
    switch (id) {
      case 0: // sk.telmevex.deliverytracker.ui.deliverydetail.DeliveryDetailViewModel 
      // Arguments follow the constructor's parameter order: the saved state first, then three
      // repositories and the remote API, each fetched from its singleton provider and cast to the
      // parameter type.
      return (T) new DeliveryDetailViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl.getSavedStateHandle(viewModelComponent), (DeliveryRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDeliveryRepositoryImplProvider(singletonComponent).get(), (ChurchLeaderRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getChurchLeaderRepositoryImplProvider(singletonComponent).get(), (EquipmentRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getEquipmentRepositoryImplProvider(singletonComponent).get(), (DeliveryApi) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getProvideDeliveryApiProvider(singletonComponent).get());

      case 1: // sk.telmevex.deliverytracker.ui.deliveryform.DeliveryFormViewModel 
      // Nine arguments; unlike case 0 the SavedStateHandle comes eighth, and the value cast to
      // SyncMetadataRepository comes from the same provider that case 3 uses.
      return (T) new DeliveryFormViewModel((DeliveryRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDeliveryRepositoryImplProvider(singletonComponent).get(), (ChurchRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getChurchRepositoryImplProvider(singletonComponent).get(), (ChurchLeaderRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getChurchLeaderRepositoryImplProvider(singletonComponent).get(), (EquipmentRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getEquipmentRepositoryImplProvider(singletonComponent).get(), (DeliveryApiHolder) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getRemoteDeliveryRepositoryImplProvider(singletonComponent).get(), (DeliverySyncManager) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncRepositoryImplProvider(singletonComponent).get(), (EquipmentQuantityRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getEquipmentOutboxProvider(singletonComponent).get(), DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl.getSavedStateHandle(viewModelComponent), (SyncMetadataRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getEditorDraftStoreProvider(singletonComponent).get());

      case 2: // sk.telmevex.deliverytracker.ui.deliverylist.DeliveryListViewModel 
      // Needs no saved state, so this ViewModel is built wholly from the singleton component: the
      // delivery repository, a throttler from the foreground-sync provider, and the sync
      // scheduler.
      return (T) new DeliveryListViewModel((DeliveryRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDeliveryRepositoryImplProvider(singletonComponent).get(), (SyncThrottler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getForegroundSyncProvider(singletonComponent).get(), (SyncScheduler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncSchedulerProvider(singletonComponent).get());

      case 3: // sk.telmevex.deliverytracker.ui.state.EditorDraftViewModel 
      return (T) new EditorDraftViewModel(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$ViewModelCImpl.getSavedStateHandle(viewModelComponent), (SyncMetadataRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getEditorDraftStoreProvider(singletonComponent).get());

      case 4: // sk.telmevex.deliverytracker.ui.media.MediaPreviewViewModel 
      // The Application is read straight from the application context module through its factory's
      // static method rather than a provider; the HTTP client is the only other input.
      return (T) new MediaPreviewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)), (OkHttpClient) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getProvideOkHttpClientProvider(singletonComponent).get());

      case 5: // sk.telmevex.deliverytracker.ui.onboarding.OnboardingViewModel 
      // The preferences and session manager come from the same provider accessors that case 6 uses
      // for its matching parameters.
      return (T) new OnboardingViewModel((ApiKeyVerifier) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getOnboardingRepositoryImplProvider(singletonComponent).get(), (SessionPreferences) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDevicePreferencesProvider(singletonComponent).get(), (SessionManager) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldSessionManagerProvider(singletonComponent).get());

      case 6: // sk.telmevex.deliverytracker.ui.settings.SettingsViewModel 
      // Ten arguments, the most of any case; unlike case 4 it takes a Context through the module's
      // context factory, not the Application.
      return (T) new SettingsViewModel((SessionPreferences) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getDevicePreferencesProvider(singletonComponent).get(), (SyncScheduler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncSchedulerProvider(singletonComponent).get(), (ChurchRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getChurchRepositoryImplProvider(singletonComponent).get(), (DeliveryDatabase) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getProvideDeliveryDatabaseProvider(singletonComponent).get(), (DeliverySyncManager) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncRepositoryImplProvider(singletonComponent).get(), (SessionManager) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldSessionManagerProvider(singletonComponent).get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)), (MediaSettings) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getMediaPreferencesProvider(singletonComponent).get(), (SyncDependencies) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldStorageRepositoryProvider(singletonComponent).get(), (ArchiveImporter) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldDataRecoveryProvider(singletonComponent).get());

      case 7: // sk.telmevex.deliverytracker.ui.sync.SyncStatusViewModel 
      // All five arguments come from singleton providers; the sync manager accessor is shared with
      // cases 1 and 6, the scheduler accessor with cases 2 and 6.
      return (T) new SyncStatusViewModel((DeliverySyncManager) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncRepositoryImplProvider(singletonComponent).get(), (SyncScheduler) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getSyncSchedulerProvider(singletonComponent).get(), (SyncStatusMonitor) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldQueueRepositoryProvider(singletonComponent).get(), (ChurchRepository) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getChurchRepositoryImplProvider(singletonComponent).get(), (DeliverySync) DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl.getFieldSyncClientProvider(singletonComponent).get());

      // Any id outside 0 to 7 ends here with the id as the AssertionError message.
      default: throw new AssertionError(id);
    }
  }
}
