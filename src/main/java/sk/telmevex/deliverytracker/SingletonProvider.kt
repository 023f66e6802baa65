/*
 * Builds the application's shared objects for a dependency component on demand: each provider
 * holds the component and an integer binding id, and get() switches on that id to construct one
 * object. Arguments come from the component's other providers, so resolving one binding pulls in
 * its whole dependency chain, such as the Delivery API from Retrofit, and Retrofit from an OkHttp
 * client and Gson. Data access follows a second chain from the Room database to each DAO, then to
 * the repositories and sync classes built on them. Most branches construct a new object on every
 * call, so any reuse has to come from how the component holds its providers.
 */
package sk.telmevex.deliverytracker

import androidx.work.WorkManager
import B2.E
import app.backup.ArchiveImporter
import app.backup.DatabaseMigrations
import app.model.SessionDataStore
import app.model.SyncRepository
import app.net.AuthInterceptor
import app.net.MediaTimeoutInterceptor
import app.net.NetworkMonitor
import app.session.AuthTokenStore
import app.session.SessionManager
import app.session.SessionPreferences
import app.sync.ApiKeyVerifier
import app.sync.AttachmentRepository
import app.sync.AudioAnswerRepository
import app.sync.ChurchLeaderRepository
import app.sync.ChurchRepository
import app.sync.DeliveryApiHolder
import app.sync.DeliveryRepository
import app.sync.DeliverySyncManager
import app.sync.EquipmentQuantityRepository
import app.sync.EquipmentRepository
import app.sync.SyncDependencies
import app.sync.SyncStatusMonitor
import app.sync.core.SyncThrottler
import app.sync.work.SyncScheduler
import app.sync2.DeliverySync
import app.sync3.SyncMetadataRepository
import sk.telmevex.deliverytracker.data.remote.DeliveryApi as DeliveryApiAlias
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import androidx.room.Room
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.util.Log
import java.util.concurrent.TimeUnit
import media.ContextHolder
import media.MediaSettings
import sk.telmevex.deliverytracker.`DaggerDeliveryTrackerApp_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import sk.telmevex.deliverytracker.data.local.DeliveryDatabase
import sk.telmevex.deliverytracker.data.local.dao.AttachmentDao
import sk.telmevex.deliverytracker.data.local.dao.AudioAnswerDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchDao
import sk.telmevex.deliverytracker.data.local.dao.ChurchLeaderDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemDao
import sk.telmevex.deliverytracker.data.local.dao.DeliveryItemQuantityCacheDao
import sk.telmevex.deliverytracker.data.local.dao.EquipmentItemDao

/**
 * component supplies every dependency provider and the application context module. bindingId
 * selects the branch in get() and must be from 0 to 40, since each value in that range has exactly
 * one branch and any other value reaches else and throws AssertionError carrying the id.
 */
internal class SingletonProvider<T>(val component: SingletonCImpl, val bindingId: Int)
          : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun `get`(): T = when (bindingId) {
          0 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // Ids 0 and 24 build the same factory type, differing only in the integer passed
            // alongside this provider.
            ActivityWorkerFactory(this, 0);
          }
          4 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // The client and Gson are fetched before the base URL is read, so a failure building
            // either surfaces before anything is logged.
            val client = SingletonCImpl.provideOkHttpClientProvider.get() as OkHttpClient
            val gson = SingletonCImpl.provideGsonProvider.get() as Gson
            // ServerConfig.baseUrl is read on every resolution of this binding; a value ending in
            // /api becomes /api/, while one already ending in a slash is used unchanged.
            val apiBaseUrl = ServerConfig.baseUrl
            // Retrofit requires the base URL to end with a slash
            val baseUrl = if (apiBaseUrl.endsWith("/")) apiBaseUrl else "$apiBaseUrl/"
            Log.i("NetworkModule", "Using API base URL: $baseUrl")
            // Retrofit's baseUrl throws IllegalArgumentException if the URL cannot be parsed or
            // its path lacks a trailing slash, which is why the slash is added first.
            val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
            // checkNotNullFromProvides returns its argument and throws NullPointerException only
            // when it is null; the other branches that call it use it the same way.
            Preconditions.checkNotNullFromProvides(retrofit);
          }
          5 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val authInterceptor = SingletonCImpl.authInterceptorProvider.get() as
                AuthInterceptor
            val loggingInterceptor = HttpLoggingInterceptor()
            // Redacting Authorization and X-Device-Token masks their values in log output. This
            // matters only if the level is raised later, because Level.NONE turns request and
            // response logging off entirely.
            loggingInterceptor.redactHeader("Authorization")
            loggingInterceptor.redactHeader("X-Device-Token")
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            // Application interceptors run in the order they are added: auth first, then the media
            // timeout interceptor, then logging, so the logger sees each request after the other
            // two have handled it.
            val builder = OkHttpClient.Builder().addInterceptor(authInterceptor)
                .addInterceptor(MediaTimeoutInterceptor()).addInterceptor(loggingInterceptor)
            // Connect, read and write timeouts are each 30 seconds; a call that stalls longer in
            // any of these phases fails with an IOException such as SocketTimeoutException.
            val unit = TimeUnit.SECONDS
            Preconditions.checkNotNullFromProvides(builder.connectTimeout(30L, unit)
                .readTimeout(30L, unit).writeTimeout(30L, unit).build());
          }
          3 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val retrofit = SingletonCImpl.provideRetrofitProvider.get() as Retrofit
            // create returns a proxy that implements DeliveryApi, whose methods turn into HTTP
            // calls through this Retrofit instance.
            Preconditions.checkNotNullFromProvides(retrofit.create(DeliveryApiAlias::class.java));
          }
          6 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            AuthInterceptor(SingletonCImpl.devicePreferencesProvider.get() as SessionPreferences,
                SingletonCImpl.apiSessionStateProvider.get() as AuthTokenStore);
          }
          7 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            SessionPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule));
          }
          8 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            AuthTokenStore();
          }
          9 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // setLenient lets the parser accept malformed JSON, such as unquoted names.
            // serializeNulls writes null fields as JSON null instead of dropping them, so bodies
            // written with this Gson keep every field key.
            val gson = GsonBuilder().setLenient().serializeNulls().create()
            Preconditions.checkNotNullFromProvides(gson);
          }
          24 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            ActivityWorkerFactory(this, 1);
          }
          1 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // Resolving this binding resolves eight other providers in the listed order, so the
            // delivery repository, and everything it needs, exists before DeliverySync and
            // ContextHolder are requested.
            DeliverySyncManager(SingletonCImpl.deliveryRepositoryImplProvider.get() as
                DeliveryRepository, SingletonCImpl.attachmentRepositoryImplProvider.get() as
                AttachmentRepository, SingletonCImpl.audioRepositoryImplProvider.get() as
                AudioAnswerRepository, SingletonCImpl.provideDeliveryApiProvider.get() as
                DeliveryApiAlias, SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase, SingletonCImpl.provideGsonProvider.get() as Gson,
                SingletonCImpl.fieldSyncClientProvider.get() as DeliverySync,
                SingletonCImpl.mediaPreparationProvider.get() as ContextHolder);
          }
          16 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            ChurchRepository(SingletonCImpl.provideDeliveryApiProvider.get() as
                DeliveryApiAlias, SingletonCImpl.provideChurchDaoProvider.get() as ChurchDao,
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase,
                SingletonCImpl.syncSchedulerProvider.get() as SyncScheduler,
                SingletonCImpl.provideGsonProvider.get() as Gson);
          }
          39 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            ArchiveImporter(ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule),
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase,
                SingletonCImpl.devicePreferencesProvider.get() as SessionPreferences,
                SingletonCImpl.syncRepositoryImplProvider.get() as DeliverySyncManager);
          }
          25 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            DeliverySyncWorkerFactory();
          }
          2 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // DeliveryRepository takes the API, five DAOs, the church repository, the database and
            // the scheduler, so building it also resolves the church repository provider along
            // with the DAO providers.
            DeliveryRepository(SingletonCImpl.provideDeliveryApiProvider.get() as
                DeliveryApiAlias, SingletonCImpl.provideDeliveryDaoProvider.get() as
                DeliveryDao, SingletonCImpl.provideDeliveryItemDaoProvider.get() as
                DeliveryItemDao, SingletonCImpl.provideAttachmentDaoProvider.get() as
                AttachmentDao, SingletonCImpl.provideAudioAnswerDaoProvider.get() as
                AudioAnswerDao, SingletonCImpl.provideChurchDaoProvider.get() as ChurchDao,
                SingletonCImpl.churchRepositoryImplProvider.get() as ChurchRepository,
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase,
                SingletonCImpl.syncSchedulerProvider.get() as SyncScheduler);
          }
          37 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            SyncMetadataRepository(SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase);
          }
          23 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            MediaSettings(ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule));
          }
          22 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            ContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule),
                SingletonCImpl.mediaPreferencesProvider.get() as MediaSettings,
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase);
          }
          10 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            // This DAO branch, and the others below, fetches the database from its provider and
            // returns one DAO accessor from it, checked for null.
            Preconditions.checkNotNullFromProvides(database.deliveryDao());
          }
          11 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule)
            // Every call to this branch builds a separate database object over the same file. Room
            // opens delivery_database lazily on first access, not in build(). When the stored
            // schema is older, Room applies the three listed migrations for the version steps they
            // declare, and a missing step makes opening fail with IllegalStateException.
            Preconditions.checkNotNullFromProvides(Room.databaseBuilder(context,
                DeliveryDatabase::class.java, "delivery_database")
                .addMigrations(DatabaseMigrations.initialMigration,
                    DatabaseMigrations.intermediateMigration, DatabaseMigrations.latestMigration)
                .build());
          }
          26 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // The object from syncRepositoryImplProvider is cast to SyncRepository here. It is
            // cast to DeliverySyncManager in the archive importer, session manager, status monitor
            // and sync dependencies branches, so it must be an instance of both types, or the cast
            // fails when either binding is resolved.
            SyncThrottler(SingletonCImpl.syncRepositoryImplProvider.get() as SyncRepository,
                SingletonCImpl.churchRepositoryImplProvider.get() as
                ChurchRepository);
          }
          12 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.deliveryItemDao());
          }
          13 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.attachmentDao());
          }
          14 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.audioAnswerDao());
          }
          15 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.churchDao());
          }
          27 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule));
          }
          17 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            SyncScheduler(SingletonCImpl.provideWorkManagerProvider.get() as WorkManager);
          }
          18 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule)
            val instance = E.b(context)
            Preconditions.checkNotNullFromProvides(instance);
          }
          19 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            AttachmentRepository(SingletonCImpl.provideAttachmentDaoProvider.get() as
                AttachmentDao);
          }
          20 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            AudioAnswerRepository(SingletonCImpl.provideAudioAnswerDaoProvider.get() as
                AudioAnswerDao);
          }
          21 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            DeliverySync(SingletonCImpl.provideDeliveryApiProvider.get() as DeliveryApiAlias,
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase,
                SingletonCImpl.deliveryRepositoryImplProvider.get() as DeliveryRepository,
                SingletonCImpl.provideGsonProvider.get() as Gson);
          }
          28 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            SessionManager(SingletonCImpl.devicePreferencesProvider.get() as
                SessionPreferences, SingletonCImpl.onboardingRepositoryImplProvider.get() as
                SessionDataStore, SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase, SingletonCImpl.syncRepositoryImplProvider.get() as
                DeliverySyncManager, SingletonCImpl.syncSchedulerProvider.get() as
                SyncScheduler);
          }
          40 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            SyncStatusMonitor(SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase, SingletonCImpl.syncRepositoryImplProvider.get() as
                DeliverySyncManager, SingletonCImpl.provideGsonProvider.get() as Gson);
          }
          36 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            DeliveryApiHolder(SingletonCImpl.provideDeliveryApiProvider.get() as
                DeliveryApiAlias);
          }
          29 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            ApiKeyVerifier(SingletonCImpl.provideDeliveryApiProvider.get() as DeliveryApiAlias);
          }
          30 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            ChurchLeaderRepository(SingletonCImpl.provideDeliveryApiProvider.get() as
                DeliveryApiAlias, SingletonCImpl.provideChurchLeaderDaoProvider.get() as
                ChurchLeaderDao, SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase, SingletonCImpl.syncSchedulerProvider.get() as SyncScheduler,
                SingletonCImpl.provideGsonProvider.get() as Gson);
          }
          31 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.churchLeaderDao());
          }
          32 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            // EquipmentQuantityRepository, as branch 35 builds it, needs only the database,
            // scheduler and Gson, so it does not depend back on EquipmentRepository.
            EquipmentRepository(SingletonCImpl.provideDeliveryApiProvider.get() as
                DeliveryApiAlias, SingletonCImpl.provideEquipmentItemDaoProvider.get() as
                EquipmentItemDao, SingletonCImpl.provideDeliveryItemQuantityCacheDaoProvider.get()
                as DeliveryItemQuantityCacheDao,
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase,
                SingletonCImpl.syncSchedulerProvider.get() as SyncScheduler,
                SingletonCImpl.provideGsonProvider.get() as Gson,
                SingletonCImpl.equipmentOutboxProvider.get() as
                EquipmentQuantityRepository);
          }
          33 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.equipmentItemDao());
          }
          34 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            val database = SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase
            Preconditions.checkNotNullFromProvides(database.deliveryItemQuantityCacheDao());
          }
          35 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            EquipmentQuantityRepository(SingletonCImpl.provideDeliveryDatabaseProvider.get() as
                DeliveryDatabase, SingletonCImpl.syncSchedulerProvider.get() as SyncScheduler,
                SingletonCImpl.provideGsonProvider.get() as Gson);
          }
          38 -> {
            val SingletonCImpl: SingletonCImpl = this.component
            SyncDependencies(ApplicationContextModule_ProvideContextFactory.provideContext(
                SingletonCImpl.applicationContextModule),
                SingletonCImpl.provideDeliveryDatabaseProvider.get() as DeliveryDatabase,
                SingletonCImpl.syncRepositoryImplProvider.get() as DeliverySyncManager);
          }
          else -> throw AssertionError(bindingId)
        } as T
      }
