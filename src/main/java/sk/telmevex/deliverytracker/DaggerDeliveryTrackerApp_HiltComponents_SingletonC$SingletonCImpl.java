/*
 * Root injection scope for the whole app. It owns one provider per app-wide binding, builds the
 * worker factory that the application object receives, and starts the retained and service scopes
 * below it. The constructor runs initialize, which fills every provider field before any other
 * method can be called. Nothing is built at that point, because DoubleCheck and SingleCheck defer
 * creation to the first get. Other scope classes in this package reach the fields through the
 * static accessors. The three worker factory providers become the values of a map keyed by worker
 * class name.
 */
package sk.telmevex.deliverytracker;

import androidx.work.WorkManager;

import sk.telmevex.deliverytracker.data.remote.DeliveryApi;
import app.backup.ArchiveImporter;
import app.net.AuthInterceptor;
import app.net.NetworkMonitor;
import app.session.AuthTokenStore;
import app.session.SessionManager;
import app.session.SessionPreferences;
import app.sync.ApiKeyVerifier;
import app.sync.AttachmentRepository;
import app.sync.AudioAnswerRepository;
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
import media.ContextHolder;
import media.MediaSettings;

import com.google.gson.Gson;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import e3.m0_2;
import e3.n0_2;
import e3.s_2;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import sk.telmevex.deliverytracker.data.local.DeliveryDatabase;
import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao;
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao;
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao;
import sk.telmevex.deliverytracker.data.local.dao.ChurchLeaderDao;
import sk.telmevex.deliverytracker.data.local.dao.DeliveryDao;
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemDao;
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemQuantityCacheDao;
import sk.telmevex.deliverytracker.data.local.dao.EquipmentItemDao;

final class DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl extends DeliveryTrackerApp_HiltComponents$SingletonC {
  /**
   * Kept so that other scopes can read the module passed to the constructor through
   * getApplicationContextModule.
   */
  final ApplicationContextModule applicationContextModule;

  private final DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Package-private and not final. Each provider field is assigned once in initialize, then read
   * through the static accessors or by the injection methods below.
   */
  Provider<SessionPreferences> devicePreferencesProvider;

  Provider<AuthTokenStore> apiSessionStateProvider;

  Provider<AuthInterceptor> authInterceptorProvider;

  Provider<OkHttpClient> provideOkHttpClientProvider;

  Provider<Gson> provideGsonProvider;

  Provider<Retrofit> provideRetrofitProvider;

  Provider<DeliveryApi> provideDeliveryApiProvider;

  Provider<DeliveryDatabase> provideDeliveryDatabaseProvider;

  Provider<DeliveryDao> provideDeliveryDaoProvider;

  Provider<DeliveryItemDao> provideDeliveryItemDaoProvider;

  Provider<AttachmentDao> provideAttachmentDaoProvider;

  Provider<AudioAnswerDao> provideAudioAnswerDaoProvider;

  Provider<ChurchDao> provideChurchDaoProvider;

  Provider<DeliveryRepository> deliveryRepositoryImplProvider;

  Provider<WorkManager> provideWorkManagerProvider;

  Provider<SyncScheduler> syncSchedulerProvider;

  Provider<ChurchRepository> churchRepositoryImplProvider;

  Provider<AttachmentRepository> attachmentRepositoryImplProvider;

  Provider<AudioAnswerRepository> audioRepositoryImplProvider;

  Provider<DeliverySync> fieldSyncClientProvider;

  Provider<MediaSettings> mediaPreferencesProvider;

  Provider<ContextHolder> mediaPreparationProvider;

  Provider<DeliverySyncManager> syncRepositoryImplProvider;

  /**
   * The three worker factory providers are typed as Object.
   * mapOfStringAndProviderOfWorkerAssistedFactoryOf places them in the worker map, keyed by worker
   * class name.
   */
  Provider<Object> attachmentUploadWorker_AssistedFactoryProvider;

  Provider<Object> audioUploadWorker_AssistedFactoryProvider;

  Provider<Object> deliverySyncWorker_AssistedFactoryProvider;

  Provider<SyncThrottler> foregroundSyncProvider;

  Provider<NetworkMonitor> networkMonitorProvider;

  Provider<ApiKeyVerifier> onboardingRepositoryImplProvider;

  Provider<SessionManager> fieldSessionManagerProvider;

  Provider<ChurchLeaderDao> provideChurchLeaderDaoProvider;

  Provider<ChurchLeaderRepository> churchLeaderRepositoryImplProvider;

  Provider<EquipmentItemDao> provideEquipmentItemDaoProvider;

  Provider<DeliveryItemQuantityCacheDao> provideDeliveryItemQuantityCacheDaoProvider;

  Provider<EquipmentQuantityRepository> equipmentOutboxProvider;

  Provider<EquipmentRepository> equipmentRepositoryImplProvider;

  Provider<DeliveryApiHolder> remoteDeliveryRepositoryImplProvider;

  Provider<SyncMetadataRepository> editorDraftStoreProvider;

  Provider<SyncDependencies> fieldStorageRepositoryProvider;

  Provider<ArchiveImporter> fieldDataRecoveryProvider;

  Provider<SyncStatusMonitor> fieldQueueRepositoryProvider;

  // The trailing argument is unused.
  public DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam, int unused) {
    this(applicationContextModuleParam);
  }

  private DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Has to run in the constructor, because every accessor and injection method reads the
    // provider fields, and those stay null until this call assigns them.
    initialize(applicationContextModuleParam);
  }

  // Static accessors for the component's bindings.
  public static Provider getProvideDeliveryApiProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Each accessor returns its field as a raw Provider. Callers such as ActivityCImpl cast the
    // result of get to the type they need.
    return impl.provideDeliveryApiProvider;
  }

  public static Provider getProvideDeliveryDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideDeliveryDaoProvider;
  }

  public static Provider getProvideDeliveryDatabaseProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideDeliveryDatabaseProvider;
  }

  public static Provider getProvideDeliveryItemDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideDeliveryItemDaoProvider;
  }

  public static Provider getProvideDeliveryItemQuantityCacheDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideDeliveryItemQuantityCacheDaoProvider;
  }

  public static Provider getProvideEquipmentItemDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideEquipmentItemDaoProvider;
  }

  public static Provider getProvideGsonProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideGsonProvider;
  }

  public static Provider getProvideOkHttpClientProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideOkHttpClientProvider;
  }

  public static Provider getProvideRetrofitProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideRetrofitProvider;
  }

  public static Provider getProvideWorkManagerProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideWorkManagerProvider;
  }

  public static Provider getRemoteDeliveryRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.remoteDeliveryRepositoryImplProvider;
  }

  public static Provider getSyncRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.syncRepositoryImplProvider;
  }

  public static Provider getSyncSchedulerProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.syncSchedulerProvider;
  }

  public static Provider getApiSessionStateProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.apiSessionStateProvider;
  }

  public static ApplicationContextModule getApplicationContextModule(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.applicationContextModule;
  }

  public static Provider getAttachmentRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.attachmentRepositoryImplProvider;
  }

  public static Provider getAudioRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.audioRepositoryImplProvider;
  }

  public static Provider getAuthInterceptorProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.authInterceptorProvider;
  }

  public static Provider getChurchLeaderRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.churchLeaderRepositoryImplProvider;
  }

  public static Provider getChurchRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.churchRepositoryImplProvider;
  }

  public static Provider getDeliveryRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.deliveryRepositoryImplProvider;
  }

  public static Provider getDevicePreferencesProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.devicePreferencesProvider;
  }

  public static Provider getEditorDraftStoreProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.editorDraftStoreProvider;
  }

  public static Provider getEquipmentOutboxProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.equipmentOutboxProvider;
  }

  public static Provider getEquipmentRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.equipmentRepositoryImplProvider;
  }

  public static Provider getFieldDataRecoveryProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.fieldDataRecoveryProvider;
  }

  public static Provider getFieldQueueRepositoryProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.fieldQueueRepositoryProvider;
  }

  public static Provider getFieldSessionManagerProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.fieldSessionManagerProvider;
  }

  public static Provider getFieldStorageRepositoryProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.fieldStorageRepositoryProvider;
  }

  public static Provider getFieldSyncClientProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.fieldSyncClientProvider;
  }

  public static Provider getForegroundSyncProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.foregroundSyncProvider;
  }

  public static Provider getMediaPreferencesProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.mediaPreferencesProvider;
  }

  public static Provider getMediaPreparationProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.mediaPreparationProvider;
  }

  public static Provider getNetworkMonitorProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.networkMonitorProvider;
  }

  public static Provider getOnboardingRepositoryImplProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.onboardingRepositoryImplProvider;
  }

  public static Provider getProvideAttachmentDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideAttachmentDaoProvider;
  }

  public static Provider getProvideAudioAnswerDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideAudioAnswerDaoProvider;
  }

  public static Provider getProvideChurchDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideChurchDaoProvider;
  }

  public static Provider getProvideChurchLeaderDaoProvider(DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.provideChurchLeaderDaoProvider;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // Each binding is wrapped in DoubleCheck, which builds the object on the first get and returns
    // that cached instance afterwards under a lock, giving one instance per singleton component.
    // No get is called inside initialize, so the order of these assignments creates nothing.
    this.devicePreferencesProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 7));
    // The number passed to SingletonProvider differs per field. The values 0 through 40 each
    // appear exactly once across the 41 fields, and a new field needs its own value.
    this.apiSessionStateProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 8));
    this.authInterceptorProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 6));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 5));
    this.provideGsonProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 9));
    this.provideRetrofitProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 4));
    this.provideDeliveryApiProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 3));
    this.provideDeliveryDatabaseProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 11));
    this.provideDeliveryDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 10));
    this.provideDeliveryItemDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 12));
    this.provideAttachmentDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 13));
    this.provideAudioAnswerDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 14));
    this.provideChurchDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 15));
    this.provideWorkManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 18));
    // The instance cached here is the one ActivityCImpl writes into MainActivity.workScheduler.
    this.syncSchedulerProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 17));
    this.churchRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 16));
    this.deliveryRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 2));
    this.attachmentRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 19));
    this.audioRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 20));
    this.fieldSyncClientProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 21));
    this.mediaPreferencesProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 23));
    this.mediaPreparationProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 22));
    this.syncRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 1));
    // The three worker factory providers use SingleCheck instead. It also keeps the first result,
    // but without locking, so concurrent first calls may each build one before a single value is
    // kept.
    this.attachmentUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SingletonProvider(singletonCImpl, 0));
    this.audioUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SingletonProvider(singletonCImpl, 24));
    this.deliverySyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SingletonProvider(singletonCImpl, 25));
    // foregroundSyncProvider, networkMonitorProvider and fieldSessionManagerProvider are likewise
    // read by ActivityCImpl when it fills MainActivity.
    this.foregroundSyncProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 26));
    this.networkMonitorProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 27));
    this.onboardingRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 29));
    this.fieldSessionManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 28));
    this.provideChurchLeaderDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 31));
    this.churchLeaderRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 30));
    this.provideEquipmentItemDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 33));
    this.provideDeliveryItemQuantityCacheDaoProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 34));
    this.equipmentOutboxProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 35));
    this.equipmentRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 32));
    this.remoteDeliveryRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 36));
    this.editorDraftStoreProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 37));
    this.fieldStorageRepositoryProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 38));
    this.fieldDataRecoveryProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 39));
    this.fieldQueueRepositoryProvider = DoubleCheck.provider(new SingletonProvider(singletonCImpl, 40));
  }

  @Override
  public void injectDeliveryTrackerApp(DeliveryTrackerApp deliveryTrackerApp) {
    // The only field this injection writes on the application object is workerFactory.
    injectDeliveryTrackerApp2(deliveryTrackerApp);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return n0_2.r;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call makes a new builder, and every component it builds gets this singleton as its
    // parent.
    return new ActivityRetainedComponentBuilderImpl(singletonCImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Service components get only this singleton as their parent, with no retained scope between
    // them.
    return new ServiceComponentBuilderImpl(singletonCImpl);
  }

  private DeliveryTrackerApp injectDeliveryTrackerApp2(DeliveryTrackerApp instance) {
    // Each call builds a new factory and a new map. The providers inside are the SingleCheck
    // fields, so the worker factories themselves are shared across calls.
    instance.workerFactory = hiltWorkerFactory();
    return instance;
  }

  private l1.a_2 hiltWorkerFactory() {
    // checkNotNullFromProvides throws a NullPointerException on null. A value from new is never
    // null, so this check never fires here.
    return Preconditions.checkNotNullFromProvides(new l1.a_2(mapOfStringAndProviderOfWorkerAssistedFactoryOf()));
  }

  /**
   * Keys are worker class names held as strings, and each value is the provider for that worker's
   * factory.
   */
  private Map<String, javax.inject.Provider<l1.b_2>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
    // Three name/provider pairs sit in alternating slots, with a name at each even index and its
    // provider at the next odd one. The 3 passed at the end equals the pair count, and the six
    // slots equal twice that count.
    Object[] entries = new Object[6];
    entries[0] = "sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker";
    entries[1] = attachmentUploadWorker_AssistedFactoryProvider;
    entries[2] = "sk.telmevex.deliverytracker.sync.workers.AudioUploadWorker";
    entries[3] = audioUploadWorker_AssistedFactoryProvider;
    entries[4] = "sk.telmevex.deliverytracker.sync.workers.DeliverySyncWorker";
    entries[5] = deliverySyncWorker_AssistedFactoryProvider;
    s_2.c("sk.telmevex.deliverytracker.sync.workers.AttachmentUploadWorker", attachmentUploadWorker_AssistedFactoryProvider);
    s_2.c("sk.telmevex.deliverytracker.sync.workers.AudioUploadWorker", audioUploadWorker_AssistedFactoryProvider);
    s_2.c("sk.telmevex.deliverytracker.sync.workers.DeliverySyncWorker", deliverySyncWorker_AssistedFactoryProvider);
    return m0_2.i(3, entries, null);
  }
}
