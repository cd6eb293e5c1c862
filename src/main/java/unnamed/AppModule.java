/*
 * Builds and holds the app's object graph in the style of a Dagger/Hilt component. The constructor
 * creates one Provider field per binding, each backed by a ServiceProvider whose integer id picks
 * a branch of the switch in ServiceProvider.get. That branch constructs the object from other
 * providers and from this class's create* helpers. Providers wrapped by DoubleCheck
 * (ScopedProviders.create) build their object once and share it, SingleCheck ones cache it without
 * full locking, and bare ServiceProviders build a new object on every get(). The static provide*
 * methods and the create* helpers build fresh objects on each call, reusing only the scoped
 * instances they read. Two DelegateFactory holders let the authenticated OkHttp client and the
 * NetworkManager be referenced before their delegates are set, which breaks the cycle between the
 * client and the token manager, and injectApplication hands the finished pieces, including the
 * worker-factory map, to MyApplication.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.icu.text.RelativeDateTimeFormatter;
import android.util.Log;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import ca.mimic.oauth2library.OAuth2Client;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.gson.Gson;
import com.garvavia.MyApplication;
import com.garvavia.chat.repository.DataManagerImpl;
import com.garvavia.chat.worker.UnsentMessagesWorker;
import com.garvavia.chatNotifications.worker.ChatNotificationsWorker;
import com.garvavia.database.AppDatabase;
import com.garvavia.dependencies.Blueprint;
import com.garvavia.goals.model.tasks.local.LocalGoalData;
import com.garvavia.goals.model.tasks.local.LocalHabitData;
import com.garvavia.googleFit.worker.GoogleFitClientWorker;
import com.garvavia.model.view.OnboardingQuestion;
import com.garvavia.onboarding.model.OnboardingFlowModel;
import com.garvavia.series.model.response.SeriesResponse;
import com.garvavia.services.LocaleChangeReceiver;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import coil.ImageLoader;
import dagger.Lazy;
import unnamed.pending.*;
import dagger.hilt.EntryPoints;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import timber.log.Timber;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public final class AppModule extends ApplicationComponent {
    /**
     * Passed to the child builders in getAppComponent and getServiceComponent so they reach this
     * graph's providers; it always refers to this same object.
     */
    public final AppModule self = this;
    /**
     * Source of every Context used in this class: each lookup goes through
     * ApplicationContextModule_ProvideContextFactory.provideContext(component), which returns the
     * application context held by this module, so long-lived objects built here hold the
     * application context.
     */
    public final ApplicationContextModule component;
    public final NetworkModule environment;
    public final LogoutModule configManager;
    public final SessionModule builtinValueTokenStore;
    public final ConfigModule userSessionState;
    public final ChatModule appScope;
    public final ChatSessionModule dispatchers;
    public final Provider<DataStorage> dataStorageProvider;
    public final Provider<LoggingInterceptor> loggingInterceptorProvider;
    public final Provider<Moshi> moshiProvider;
    public final Provider<DeviceIdentityProvider> deviceDataStorageProvider;
    public final Provider<OkHttpClient> baseHttpClientProvider;
    /**
     * Provider slot for the authenticated OkHttpClient, filled with case 3's scoped provider near
     * the end of the constructor. Providers that need the client read this holder, so they can be
     * created before case 3's provider exists; calling get() on it before setDelegate throws
     * IllegalStateException.
     */
    public final DelegateFactory okHttpClientHolder;
    public final Provider<KeyChain> tokenStorageProvider;
    public final ServiceProvider authManagerProvider;
    /**
     * Same arrangement for the NetworkManager of case 1. getNetworkClient, getNetworkManager and
     * case 25 all read this holder, so every Retrofit API they create shares one NetworkManager
     * and therefore the authenticated client.
     */
    public final DelegateFactory networkManagerHolder;
    public final Provider<ConsentStore> authStateProvider;
    public final Provider<AndroidSessionGuard> sessionGuardProvider;
    /**
     * Unscoped, so each get() runs case 13 afresh: it rereads the session-guard setting and, when
     * enabled, builds a new SessionGuard. Callers such as case 11 and provideBiometricManager
     * therefore hold different SessionGuard objects, all fed from the one scoped
     * AndroidSessionGuard of case 14.
     */
    public final ServiceProvider optionalSessionGuardProvider;
    /**
     * Always the empty set of case 17; case 16 adds the Mixpanel tracker to it, so the analytics
     * set ends up with exactly one tracker.
     */
    public final Provider<Set<TrackingApi>> analyticsSetProvider;
    public final Provider<MixpanelAPI> mixpanelProvider;
    public final Provider<TrackingApi> mixpanelAnalyticsProvider;
    public final Provider<FeaturesConfigRepository> repositoryProvider;
    public final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;
    public final Provider<AppStateProviderImpl> appStateProviderImplProvider;
    public final Provider<AppStateSource> appStateProvider;
    public final Provider<EventLogger2> analyticsProvider;
    public final Provider<FeatureToggleSync> featureToggleSyncProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<DataSource3> chatRepositoryProvider;
    public final Provider<DataManagerImpl> dataManagerProvider;
    public final Provider<SeriesData> seriesProvider;
    public final Provider<GoogleFitDataSource> googleFitClientProvider;
    public final Provider<LogoutHandler> logoutHandlerProvider;
    public final ServiceProvider sessionExpirationHandlerProvider;
    /**
     * The three worker factories below are stored under worker class names in injectApplication;
     * the Hilt worker factory picks one by the class name WorkManager asks for and calls its
     * create method for each worker it needs.
     */
    public final Provider<Object> chatWorkerFactory;
    public final Provider<Object> googleFitWorkerFactory;
    public final Provider<Object> unsentMessagesWorkerFactory;
    public final Provider<AppSessionTracker> appSessionAnalyticsProvider;
    public final Provider<BannerTimes> bannerStateProvider;
    public final Provider<ExpiredEntryPruner> updateBannersListenerProvider;
    public final ServiceProvider chatDataTaskProvider;
    public final ServiceProvider startupSyncProvider;
    public final Provider<ObservableToggle> environmentMonitorProvider;
    public final ServiceProvider biometricSettingsTrackerProvider;
    public final Provider<OnboardingFlowModel> classicOnboardingFlowProvider;
    public final Provider<OnboardingQuestions> dtxOnboardingQuestionsProvider;
    public final Provider<CourseRepository> contentRepositoryProvider;
    public final Provider<InMemoryStore> inMemoryStoreProvider;
    public final Provider<ChatSession> chatSessionProvider;
    public final Provider<List<LocalGoalData>> goalsProvider;
    public final Provider<List<LocalHabitData>> habitsProvider;
    public final Provider<MeasurementsRepository> measurementsRepositoryProvider;
    public final Provider<RemoteSource> remoteSourceProvider;
    public final Provider<TherapyStatusRepository> therapyStatusRepositoryProvider;
    public final Provider<SmsLoginFlow> loginRepositoryImplementationProvider;
    public final Provider<DataRepository> loginRepositoryProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<HabitTemplates> habitTemplatesProvider;
    public final Provider<ReviewPrompt> reviewPromptProvider;
    public final Provider<TutorialState> tutorialStateProvider;
    public final Provider<BlueprintDataList> blueprintsProvider;
    /** The app's one patient-hints repository: the main container fetches the hints the course screen reads. */
    public final Provider<UnscheduledHabitsDataSource> patientHintsProvider;
    /** The day picked in the home calendar, which the main container follows. */
    public final Provider<CalendarSharedRepository> calendarProvider;
    /** The goals repository of the goal screens (the patient's tasks, goals.json and habits.json). */
    public final Provider<InterimGoalsRepositoryImplementation> goalsRepositoryProvider;

    /**
     * Stores the modules that branches read and creates one provider per binding. No provider's
     * get() runs here, and ServiceProvider reads the module's fields only inside get(), so the
     * order of creation below is free, except that both DelegateFactory holders must receive their
     * delegates before the graph is used.
     */
    public AppModule(ApplicationContextModule component, LoggerModule logger, ChatSessionModule dispatchers,
            ChatModule appScope, UtilityModule utilityModule, TimeModule timeUtils,
            UserPreferencesModule userPreferencesManager, NetworkModule environment, AnalyticsEvents analyticsEventsProvider,
            ConfigModule userSessionState, SessionManagerModule sessionManager, LogoutModule configManager,
            SessionModule builtinValueTokenStore) {
        this.component = component;
        this.environment = environment;
        this.configManager = configManager;
        this.builtinValueTokenStore = builtinValueTokenStore;
        this.userSessionState = userSessionState;
        this.appScope = appScope;
        this.dispatchers = dispatchers;
        // Ids are not in field order; each number only chooses a branch of ServiceProvider.get.
        // For example id 2 builds the preferences-backed DataStorage that token storage (9), auth
        // state (12), device identity (6) and feature toggles (15) all read.
        dataStorageProvider = ScopedProviders.create(this, 2);
        loggingInterceptorProvider = ScopedProviders.create(this, 5);
        moshiProvider = ScopedProviders.create(this, 7);
        deviceDataStorageProvider = ScopedProviders.create(this, 6);
        baseHttpClientProvider = ScopedProviders.create(this, 4);
        // The holder exists before any provider that mentions it, but those providers read the
        // field only when their get() runs, which is after the delegate is set below.
        this.okHttpClientHolder = new DelegateFactory<>();
        tokenStorageProvider = ScopedProviders.create(this, 9);
        // This provider is unscoped, so every get() builds a new AuthTokenManager with a new auth
        // client. Case 49 therefore holds two separate AuthTokenManager instances.
        authManagerProvider = new ServiceProvider<>(this, 8);
        this.networkManagerHolder = new DelegateFactory<>();
        authStateProvider = ScopedProviders.create(this, 12);
        sessionGuardProvider = ScopedProviders.create(this, 14);
        optionalSessionGuardProvider = new ServiceProvider<>(this, 13);
        analyticsSetProvider = ScopedProviders.create(this, 17);
        mixpanelProvider = ScopedProviders.create(this, 19);
        mixpanelAnalyticsProvider = ScopedProviders.create(this, 18);
        repositoryProvider = ScopedProviders.create(this, 20);
        moshiConverterFactoryProvider = ScopedProviders.create(this, 23);
        appStateProviderImplProvider = ScopedProviders.create(this, 22);
        appStateProvider = ScopedProviders.create(this, 21);
        analyticsProvider = ScopedProviders.create(this, 16);
        featureToggleSyncProvider = ScopedProviders.create(this, 15);
        databaseProvider = ScopedProviders.create(this, 26);
        imageLoaderProvider = ScopedProviders.create(this, 27);
        chatRepositoryProvider = ScopedProviders.create(this, 25);
        dataManagerProvider = ScopedProviders.create(this, 24);
        // DoubleCheck.provider over a bare ServiceProvider is exactly what ScopedProviders.create
        // does, so series data (29), the Google Fit repository (28) and the logout handler (11)
        // are each built once and shared.
        seriesProvider = DoubleCheck.provider(new ServiceProvider<>(this, 29));
        googleFitClientProvider = DoubleCheck.provider(new ServiceProvider<>(this, 28));
        logoutHandlerProvider = DoubleCheck.provider(new ServiceProvider<>(this, 11));
        // Unscoped; case 3 wraps it in DoubleCheck.lazy, so the single authenticated client keeps
        // one SessionExpirationHandler, built the first time that Lazy is read rather than while
        // the client is being constructed.
        sessionExpirationHandlerProvider = new ServiceProvider<>(this, 10);
        // The local shadows the field but is the same DelegateFactory instance.
        DelegateFactory okHttpClientHolder = this.okHttpClientHolder;
        Provider okHttpClientProvider = DoubleCheck.provider(new ServiceProvider<>(this, 3));
        // From now on okHttpClientHolder.get() returns the one client built by case 3.
        // DelegateFactory accepts a delegate only once, so a second setDelegate on the same holder
        // throws.
        DelegateFactory.setDelegate(okHttpClientHolder, okHttpClientProvider);
        DelegateFactory networkManagerHolder = this.networkManagerHolder;
        Provider networkManagerProvider = ScopedProviders.create(this, 1);
        // The NetworkManager holder is tied to the scoped case 1, which in turn reads
        // okHttpClientHolder, so both holders must be set before any API is created.
        DelegateFactory.setDelegate(networkManagerHolder, networkManagerProvider);
        // SingleCheck caches the factory it gets first but without locking, so concurrent first
        // calls may build more than one; each factory keeps nothing but a reference to this
        // module, so any of them yields the same kind of workers.
        chatWorkerFactory = SingleCheck.provider(new ServiceProvider<>(this, 0));
        googleFitWorkerFactory = SingleCheck.provider(new ServiceProvider<>(this, 30));
        unsentMessagesWorkerFactory = SingleCheck.provider(new ServiceProvider<>(this, 55));
        appSessionAnalyticsProvider = ScopedProviders.create(this, 31);
        bannerStateProvider = ScopedProviders.create(this, 33);
        updateBannersListenerProvider = ScopedProviders.create(this, 32);
        // Unscoped, like 37 below. injectApplication wraps 34 and 35 in DoubleCheck.lazy, which
        // memoises, so the application ends up with one ChatDataTask and one StartupSync, each
        // built on its first get().
        chatDataTaskProvider = new ServiceProvider<>(this, 34);
        startupSyncProvider = new ServiceProvider<>(this, 35);
        environmentMonitorProvider = ScopedProviders.create(this, 36);
        // Unscoped as well: injectApplication takes one tracker directly and
        // provideBiometricManager wraps the provider in its own Lazy, so these are separate
        // BiometricSettingsTracker objects over the shared analytics of case 16.
        biometricSettingsTrackerProvider = new ServiceProvider<>(this, 37);
        classicOnboardingFlowProvider = ScopedProviders.create(this, 38);
        dtxOnboardingQuestionsProvider = ScopedProviders.create(this, 39);
        contentRepositoryProvider = ScopedProviders.create(this, 40);
        inMemoryStoreProvider = ScopedProviders.create(this, 41);
        chatSessionProvider = ScopedProviders.create(this, 42);
        goalsProvider = ScopedProviders.create(this, 43);
        habitsProvider = ScopedProviders.create(this, 44);
        measurementsRepositoryProvider = ScopedProviders.create(this, 45);
        remoteSourceProvider = ScopedProviders.create(this, 46);
        therapyStatusRepositoryProvider = ScopedProviders.create(this, 47);
        // Case 48 hands back whatever this provider returns, so loginRepositoryProvider and this
        // field give the same SmsLoginFlow; appStateProvider (21) and appStateProviderImplProvider
        // (22) are paired the same way.
        loginRepositoryImplementationProvider = ScopedProviders.create(this, 49);
        loginRepositoryProvider = ScopedProviders.create(this, 48);
        gsonProvider = ScopedProviders.create(this, 51);
        habitTemplatesProvider = ScopedProviders.create(this, 50);
        reviewPromptProvider = ScopedProviders.create(this, 52);
        tutorialStateProvider = ScopedProviders.create(this, 53);
        blueprintsProvider = ScopedProviders.create(this, 54);
        patientHintsProvider = ScopedProviders.create(this, 56);
        calendarProvider = ScopedProviders.create(this, 57);
        goalsRepositoryProvider = ScopedProviders.create(this, 58);
    }

    /**
     * Builds a new JournalRepository on each call. The JournalApi comes from the scoped
     * NetworkManager, so its requests use the authenticated client, and the journal mapper is
     * assembled from id, status and category mappers that are new for this repository.
     */
    public static JournalRepository provideJournalRepository(AppModule module) {
        // getNetworkClient wraps the NetworkManager in a NetworkClient and the context field reads
        // it straight back out; this cast-and-create pattern recurs throughout the class wherever
        // an API is needed.
        JournalApi api = ((NetworkManager) module.getNetworkClient().context).create(JournalApi.class);
        // Dagger's check throws NullPointerException if create returned null, so a repository is
        // never built around a null API.
        Preconditions.checkNotNullFromProvides(api);
        IdMapper idMapper = new IdMapper(6);
        StatusMapper statusMapper = new StatusMapper();
        CategoryMapper categoryMapper = new CategoryMapper();
        JournalMapper journalMapper = new JournalMapper(idMapper, statusMapper, categoryMapper);
        return new JournalRepository(api, journalMapper);
    }

    /**
     * The same single FeaturesConfigRepository that case 20 builds, reached through getRepository.
     */
    public static FeaturesConfigRepository provideFeaturesConfigRepository(AppModule module) {
        return module.getRepository();
    }

    /**
     * A new ConnectivityMonitor per call, running on the IO dispatcher with a fresh
     * ApiEnvironmentResolver; case 22 builds its own separate monitor for the app-state provider,
     * so the two do not share an instance.
     */
    public static ConnectivityMonitor provideConnectivityMonitor(AppModule module) {
        return new ConnectivityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(module.component), Dispatchers.getIO(),
                module.createHttpHelper());
    }

    /**
     * Each call builds a new DigaSignupRepository. The four DigaSignupMappers values are static
     * fields read each time, so every repository built here shares them, while the onboarding
     * request mapper, the features-config cache, the locale context and the preferences wrapper
     * are new per call.
     */
    public static DigaSignupRepository provideDigaSignupRepository(AppModule module) {
        DigaSignupApi digaSignupApi = ((NetworkManager) module.getNetworkClient().context).create(DigaSignupApi.class);
        Preconditions.checkNotNullFromProvides(digaSignupApi);
        FeaturesConfigCache syncCoordinator = module.createSyncCoordinator();
        LocaleContext localeContext = module.createLocaleUtils();
        PreferencesRepository preferences = module.createDataStorage();
        DigaSignupMapper appUtils = DigaSignupMappers.verificationCodes;
        DigaSignupMapper responseMapper2 = DigaSignupMappers.digas;
        DigaOnboardingRequestMapper digaOnboardingRequestMapper = new DigaOnboardingRequestMapper();
        DigaSignupMapper logger4 = DigaSignupMappers.signUpSessionStatus;
        DigaSignupMapper colorMathUtils = DigaSignupMappers.signupSessionRequest;
        return new DigaSignupRepository(digaSignupApi, syncCoordinator, localeContext, preferences, appUtils,
                responseMapper2, digaOnboardingRequestMapper, logger4, colorMathUtils);
    }

    /**
     * These one-line provide methods forward to create* helpers, so each call returns a new object
     * rather than a shared one.
     */
    public static UnitRepository provideUnitRepository(AppModule module) {
        return module.createSeriesService();
    }

    public static DateTimeHelper provideDateTimeHelper(AppModule module) {
        return module.createDateFormatter();
    }

    public static BodyMetricsSource provideBodyMetricsSource(AppModule module) {
        return module.createSecureStore();
    }

    /**
     * Methods like this return the provider rather than its value, so whoever holds it chooses
     * when the scoped FeatureToggleSync is first built.
     */
    public static Provider getFeatureToggleSyncProvider(AppModule module) {
        return module.featureToggleSyncProvider;
    }

    public static Provider getEnvironmentMonitorProvider(AppModule module) {
        return module.environmentMonitorProvider;
    }

    /**
     * A new FitPermissionNotifier per call over the application context.
     */
    public static FitPermissionNotifier provideFitPermissionNotifier(AppModule module) {
        return new FitPermissionNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(module.component));
    }

    public static BitmapImageProcessor provideBitmapImageProcessor(AppModule module) {
        return module.createImageLoader();
    }

    public static AnswerListener provideAnswerListener(AppModule module) {
        return module.createLocationProvider();
    }

    public static Provider getDataStorageProvider(AppModule module) {
        return module.dataStorageProvider;
    }

    /**
     * Builds a whole MeasurementRepositoryImplementation on every call: uploader, JSON parser,
     * date and unit mappers, entry and type mappers, and a fresh MeasurementPairingUseCase. Only
     * Moshi and the scoped DataStorage underneath the preference helpers are shared with the rest
     * of the graph. Case 30 calls this once per GoogleFitClientWorker it creates, so each worker
     * has its own repository.
     */
    public static MeasurementRepositoryImplementation provideMeasurementSyncRepository(AppModule module) {
        MeasurementApi api = ((NetworkManager) module.getNetworkClient().context).create(MeasurementApi.class);
        Preconditions.checkNotNullFromProvides(api);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        UnitRepository unitRepository = module.createSeriesService();
        FileHelper fileHelper = module.createFileStore();
        Moshi moshi = module.moshiProvider.get();
        CacheFileProvider cacheFileProvider = module.createTimeHelper();
        TmpSeriesFileRepository uploader = new TmpSeriesFileRepository(dispatcher, unitRepository, fileHelper, moshi,
                cacheFileProvider);
        ValueFormatter formatter = new ValueFormatter(1);
        CoroutineDispatcher dispatcher1 = Dispatchers.getIO();
        // This method builds three BodyMetricsSource objects (here and for the two unit mappers),
        // each a new BodyMetricsSourceImpl over a new PreferencesRepository; all of them read the
        // one scoped DataStorage, so they see the same stored values.
        BodyMetricsSource bodyMetricsSource = module.createSecureStore();
        BodyMetricsReader bodyMetricsReader = module.createBodyMetricsReader();
        Moshi moshi1 = module.moshiProvider.get();
        TimberLogger logger = new TimberLogger();
        BodyMetricsReader bodyMetricsReader1 = module.createBodyMetricsReader();
        BodyMetricsSource bodyMetricsSource1 = module.createSecureStore();
        MeasurementUnitMapper unitMapper = new MeasurementUnitMapper(logger, bodyMetricsReader1, bodyMetricsSource1);
        TimberLogger logger1 = new TimberLogger();
        // Throws before AppServices is built if moshi1 is null; moshiProvider is scoped, so moshi,
        // moshi1 and moshi2 here are one and the same Moshi.
        Intrinsics.checkNotNullParameter(moshi1, "moshi");
        AppServices jsonParser = new AppServices(moshi1, logger1, unitMapper);
        DateTimeHelper dateTimeHelper = module.createDateFormatter();
        NetworkClient dateClient = new NetworkClient(dateTimeHelper);
        DateTimeHelper dateTimeHelper1 = module.createDateFormatter();
        MeasurementDateMapper dateMapper = new MeasurementDateMapper(dateTimeHelper1);
        ValueFormatter formatter1 = new ValueFormatter(8);
        TimberLogger logger2 = new TimberLogger();
        BodyMetricsReader bodyMetricsReader2 = module.createBodyMetricsReader();
        BodyMetricsSource bodyMetricsSource2 = module.createSecureStore();
        MeasurementUnitMapper unitMapper1 = new MeasurementUnitMapper(logger2, bodyMetricsReader2, bodyMetricsSource2);
        TimberLogger logger3 = new TimberLogger();
        MeasurementEntryMapper entryMapper = new MeasurementEntryMapper(unitMapper1, logger3);
        MeasurementEntryListMapper entryListMapper = new MeasurementEntryListMapper(entryMapper);
        // createDatabaseDataSources builds 13 per-series mapper objects on each call, so the type
        // mapper here has its own set, separate from the one case 45 passes to
        // MeasurementsRepository.
        MeasurementPairingUseCase pairingUseCase = module.createDatabaseDataSources();
        MeasurementTypeMapper typeMapper = new MeasurementTypeMapper(pairingUseCase);
        SyncBatchConfig batchConfig = new SyncBatchConfig(5);
        DateTimeHelper dateTimeHelper2 = module.createDateFormatter();
        CacheFileProvider cacheFileProvider1 = module.createTimeHelper();
        FileHelper fileHelper1 = module.createFileStore();
        Moshi moshi2 = module.moshiProvider.get();
        TimberLogger logger4 = new TimberLogger();
        PreferencesRepository preferences = module.createDataStorage();
        return new MeasurementRepositoryImplementation(api, uploader, formatter, dispatcher1, bodyMetricsSource,
                bodyMetricsReader, jsonParser, dateClient, dateMapper, formatter1, entryListMapper, typeMapper,
                batchConfig, dateTimeHelper2, cacheFileProvider1, fileHelper1, moshi2, logger4, preferences);
    }

    /**
     * The guard list gets one element when case 13 returns a present Optional and none otherwise.
     * Example: with the session guard disabled in UserSettings, case 13 returns Optional.empty(),
     * ifPresent does nothing, and the wrapper is built with an empty list.
     */
    public static BiometricManagerWrapper provideBiometricManager(AppModule module) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
        Optional optional = (Optional) module.optionalSessionGuardProvider.get();
        ArrayList list = new ArrayList<>();
        optional.ifPresent(list::add);
        // DoubleCheck.lazy over the unscoped tracker provider: the tracker is built on the
        // wrapper's first get() and then reused by this wrapper alone.
        Lazy biometricAnalytics = DoubleCheck.lazy(module.biometricSettingsTrackerProvider);
        // Builds a new BiometricSupport for each availability check on the context the wrapper
        // passes in; injectApplication installs the same lambda on the application, so both answer
        // alike.
        BiometricStateProvider colorMathUtils = context1 -> new BiometricSupport(context1).checkAvailability();
        Intrinsics.checkNotNullParameter(biometricAnalytics, "biometricAnalytics");
        return new BiometricManagerWrapper(context, list, biometricAnalytics, colorMathUtils);
    }

    public static FileHelper provideFileHelper(AppModule module) {
        return module.createFileStore();
    }

    public static ServiceProvider getOptionalSessionGuardProvider(AppModule module) {
        return module.optionalSessionGuardProvider;
    }

    /**
     * Returns the scoped MeasurementsRepository of case 45; the check only rejects a null coming
     * out of the provider.
     */
    public static MeasurementsRepository provideMeasurementsRepository(AppModule module) {
        MeasurementsRepository repository = module.measurementsRepositoryProvider.get();
        Intrinsics.checkNotNullParameter(repository, "implementation");
        return repository;
    }

    /**
     * Each call builds a new AppointmentRepository. It shares the one InMemoryStoreImpl of case 41
     * with every other repository built here, and it receives LocalDateTime::now, which reads the
     * device clock each time the repository calls it, so the current time is not frozen at
     * construction.
     */
    public static AppointmentRepository provideAppointmentRepository(AppModule module) {
        AppointmentApi api = ((NetworkManager) module.getNetworkClient().context).create(AppointmentApi.class);
        Preconditions.checkNotNullFromProvides(api);
        DateTimeHelper dateTimeHelper = module.createDateFormatter();
        PreferencesRepository preferences = module.createDataStorage();
        FeaturesConfigRepository repository = module.getRepository();
        PreferencesRepository preferences1 = module.createDataStorage();
        DateTimeHelper dateTimeHelper1 = module.createDateFormatter();
        TimberLogger logger = new TimberLogger();
        AppointmentMapper mapper = new AppointmentMapper(logger);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        FeaturesConfigRepository repository1 = module.getRepository();
        return new AppointmentRepository(api, mapper, dispatcher, dateTimeHelper, preferences, repository1, module.inMemoryStoreProvider.get(), LocalDateTime::now);
    }

    /**
     * A new BannerRepository per call; its PatientActionsApi goes through the authenticated
     * client, and the DataSourceHolder and preferences wrapper are built fresh.
     */
    public static BannerRepository provideBannerRepository(AppModule module) {
        TimberLogger logger = new TimberLogger();
        PatientActionsApi api = ((NetworkManager) module.getNetworkClient().context).create(PatientActionsApi.class);
        Preconditions.checkNotNullFromProvides(api);
        DataSourceHolder dataSourceHolder = module.createDataSourceHolder();
        PreferencesRepository preferences = module.createDataStorage();
        return new BannerRepository(logger, api, dataSourceHolder, preferences);
    }

    public static DataSourceHolder provideDataSourceHolder(AppModule module) {
        return module.createDataSourceHolder();
    }

    /**
     * Each call creates a new scope on the main dispatcher with its own SupervisorJob, so one
     * failed child coroutine does not cancel the others or the scope. Within this class only the
     * network monitor of case 36 uses it.
     */
    public static CoroutineScope mainScope() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        Preconditions.checkNotNullFromProvides(mainDispatcher);
        return CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(SupervisorKt.SupervisorJob(null)));
    }

    public static Provider getLogoutHandlerProvider(AppModule module) {
        return module.logoutHandlerProvider;
    }

    private AppStateDeterminer appStateDeterminer;

    /**
     * Builds one AppStateDeterminer on the first call and returns it afterwards. synchronized
     * guards the null check and the assignment together, so two threads calling at once still get
     * one instance. Its version checker calls MobileUiPropertiesApi through the authenticated
     * NetworkManager.
     */
    public final synchronized AppStateDeterminer getAppStateDeterminer() {
        if (appStateDeterminer == null) {
            appStateDeterminer = new AppStateDeterminer(new TimberLogger(), new RootChecker(), new AppVersionChecker(new TimberLogger(),
                    ((NetworkManager) getNetworkClient().context).create(MobileUiPropertiesApi.class),
                    new AppConfig(new AppConfig.Flavor(ProductKind.Direct)), createDataStorage()));
        }
        return appStateDeterminer;
    }

    /**
     * Created together with the module; getNotificationRepository returns this one object on every
     * call.
     */
    private final NotificationRepository notificationRepository = new NotificationRepository();

    public final NotificationRepository getNotificationRepository() {
        return notificationRepository;
    }

    /**
     * Returns a new ChatNotificationsRepository over a ChatNotificationSettingsApi from the scoped
     * NetworkManager; case 0 calls this for every ChatNotificationsWorker it creates, so each
     * worker has its own repository.
     */
    public static ChatNotificationsRepository provideChatNotificationRepository(AppModule module) {
        ChatNotificationSettingsApi api = ((NetworkManager) module.getNetworkClient().context)
                .create(ChatNotificationSettingsApi.class);
        Preconditions.checkNotNullFromProvides(api);
        NotificationMapper mapper = new NotificationMapper(14);
        ChatNotificationBuilder builder = new ChatNotificationBuilder();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
        NotificationDisplay display = new NotificationDisplay(context);
        return new ChatNotificationsRepository(api);
    }

    /**
     * A new DocumentRepository per call, over a DocumentApi from the shared NetworkManager.
     */
    public static DocumentRepository provideDocumentRepository(AppModule module) {
        DocumentApi api = ((NetworkManager) module.getNetworkClient().context).create(DocumentApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return new DocumentRepository(api);
    }

    /**
     * A new TimberLogger on each call. getClass() serves only as a null check: it throws
     * NullPointerException when module is null, the same idiom used in several provider branches
     * below.
     */
    public static TimberLogger provideLogger(AppModule module) {
        module.getClass();
        return new TimberLogger();
    }

    /**
     * Each call returns a new scope object, built on the dispatcher from Dispatchers.getIO().
     */
    public static CoroutineScope ioScope() {
        // The SupervisorJob lets one child coroutine fail without cancelling its siblings; callers
        // such as feature toggles, analytics, the device profile, chat and measurements each get
        // an independent scope, so cancelling one does not touch the others.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }

    public static Provider getRemoteSourceProvider(AppModule module) {
        return module.remoteSourceProvider;
    }

    /**
     * A new VitalLogsSync per call, configured from a freshly created UserSettings.
     */
    public static VitalLogsSync provideVitalLogsSync(AppModule module) {
        ConfigModule configModule = module.userSessionState;
        UserSettings settings = new UserSettings();
        return new VitalLogsSync(settings.vitalLogsConfig);
    }

    /**
     * A new AttachmentRepository per call, on the IO dispatcher with its own name generator, file
     * helper and cache-file provider; only the API's NetworkManager and the DataStorage behind the
     * preferences are shared.
     */
    public static AttachmentRepository provideAttachmentRepository(AppModule module) {
        module.getClass();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        AttachmentApi api = ((NetworkManager) module.getNetworkClient().context).create(AttachmentApi.class);
        Preconditions.checkNotNullFromProvides(api);
        LocaleContext localeContext = module.createLocaleUtils();
        PreferencesRepository preferences = module.createDataStorage();
        FileHelper fileHelper = module.createFileStore();
        AttachmentNameGenerator nameGenerator = new AttachmentNameGenerator();
        TimberLogger logger = new TimberLogger();
        CacheFileProvider cacheFileProvider = module.createTimeHelper();
        return new AttachmentRepository(dispatcher, api, localeContext, preferences, fileHelper, nameGenerator, logger,
                cacheFileProvider);
    }

    public static Provider getAppStateProvider(AppModule module) {
        return module.appStateProvider;
    }

    /**
     * Copies the eight schedule values from a freshly created UserSettings into a new
     * ScheduleConfig on each call, so every caller gets the values as they stand at that moment.
     */
    public static ScheduleConfig provideScheduleConfig(AppModule module) {
        ConfigModule configModule = module.userSessionState;
        UserSettings settings = new UserSettings();
        return new ScheduleConfig(settings.scheduleStart, settings.scheduleEnd, settings.scheduleInterval,
                settings.scheduleOffset, settings.scheduleRetries, settings.scheduleDelay, settings.scheduleTimeout,
                settings.scheduleWindow);
    }

    /**
     * The remote switches the deep-link router asks about. Where the app reads them remotely is in no
     * file of the tree; the build has the redesigned doctor's report screen, so the router opens it.
     */
    public static RemoteConfig createSchedulerConfig(AppModule module) {
        // Every call returns a new lambda that answers true regardless of which switch is asked
        // about.
        return () -> true;
    }

    /**
     * A new GoogleFitStorage per call over a new preferences wrapper; the shared DataStorage
     * underneath makes all of them see the same values.
     */
    public static GoogleFitStorage provideMeasurementPreferences(AppModule module) {
        return new GoogleFitStorage(module.createDataStorage());
    }

    public static PreferencesRepository providePreferencesRepository(AppModule module) {
        return module.createDataStorage();
    }

    public static Provider getTutorialStateProvider(AppModule module) {
        return module.tutorialStateProvider;
    }

    public static LocaleContext provideLocaleContext(AppModule module) {
        return module.createLocaleUtils();
    }

    /**
     * Forwards to createFirebaseMessaging, so each call also builds a new messaging registry and a
     * new IO scope.
     */
    public static DeviceProfileRepositoryImplementation provideDeviceProfileProvider(AppModule module) {
        return module.createFirebaseMessaging();
    }

    /**
     * Builds a PatientHintsRepository, a different class from the
     * PatientHintsRepositoryImplementation that case 56 keeps as a single instance; each call here
     * gets its own mapper chain, a TextSanitizer inside a HintTextMapper inside a HintMapper.
     */
    public static PatientHintsRepository providePatientHintsRepository(AppModule module) {
        PatientHintsApi api = ((NetworkManager) module.getNetworkClient().context).create(PatientHintsApi.class);
        Preconditions.checkNotNullFromProvides(api);
        ValueFormatter formatter = new ValueFormatter(7);
        TextSanitizer sanitizer = new TextSanitizer();
        HintTextMapper textMapper = new HintTextMapper(sanitizer);
        HintMapper hintMapper = new HintMapper(textMapper);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        return new PatientHintsRepository(api, formatter, hintMapper, dispatcher);
    }

    /**
     * Creates the SessionApi from the scoped NetworkManager; case 11 calls it, so logout requests
     * also pass through the token and app-state interceptors of case 3.
     */
    public final SessionApi getNetworkManager() {
        NetworkManager networkManager = (NetworkManager) networkManagerHolder.get();
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        SessionApi api = networkManager.create(SessionApi.class);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    /**
     * Returns a new ApiEnvironmentResolver on every call, built from environment overrides, the
     * production environment factory and an OnboardingNavigator over the scoped DataStorage. Code
     * that needs two values from one environment, such as case 4's pin list and host pattern,
     * takes both from a single resolver.
     */
    public final ApiEnvironmentResolver createHttpHelper() {
        return new ApiEnvironmentResolver(new EnvironmentOverrides(), ProdEnvironmentFactory.create(),
                new OnboardingNavigator(dataStorageProvider.get()), new TimberLogger());
    }

    /**
     * Calls createLocaleUtils twice: once for the LocaleContext the helper keeps and once only to
     * read the locale for RelativeDateTimeFormatter.getInstance. The formatter's locale is
     * therefore fixed when this helper is created, so a helper built before a locale change keeps
     * formatting in the old locale.
     */
    public final DateTimeHelper createDateFormatter() {
        TimberLogger logger = new TimberLogger();
        LocaleContext localeContext = createLocaleUtils();
        RelativeDateTimeFormatter formatter = RelativeDateTimeFormatter.getInstance(createLocaleUtils().getLocale());
        Intrinsics.checkNotNullExpressionValue(formatter, "getInstance(...)");
        return new DateTimeHelper(logger, localeContext, formatter);
    }

    /**
     * This builds a new DeviceProfileRepositoryImplementation on every call, including one per injected
     * LocaleChangeReceiver.
     */
    public final DeviceProfileRepositoryImplementation createFirebaseMessaging() {
        TimberLogger logger = new TimberLogger();
        // Returns the messaging instance of the default Firebase app, which throws
        // IllegalStateException if that app was not initialised first.
        FirebaseMessaging instance = FirebaseMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        MessagingRegistry messagingRegistry = new MessagingRegistry(logger, instance);
        DeviceIdentityProvider deviceDataStorage = this.deviceDataStorageProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component);
        // Each repository built here gets its own supervised IO scope.
        CoroutineScope scope = ioScope();
        DeviceApi deviceApi = ((NetworkManager) getNetworkClient().context).create(DeviceApi.class);
        Preconditions.checkNotNullFromProvides(deviceApi);
        TimberLogger logger1 = new TimberLogger();
        DataSourceHolder dataSourceHolder = createDataSourceHolder();
        DeviceConfig deviceInfo = new DeviceConfig();
        return new DeviceProfileRepositoryImplementation(messagingRegistry, deviceDataStorage, context, scope, deviceApi, logger1,
                dataSourceHolder, deviceInfo);
    }

    @Override
    public final AppComponentBuilder getAppComponent() {
        // Each call returns a new builder holding this module.
        return new AppComponentBuilder(self);
    }

    /** The store's in-app update, for the force-update screen. */
    @Override
    public final InAppUpdater updateManager() {
        // Each call returns a new InAppUpdater over an AppUpdateManager created for the
        // application context.
        return new InAppUpdater(com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(
                ApplicationContextModule_ProvideContextFactory.provideContext(component)));
    }

    /**
     * A new CacheFileProvider per call over the application context.
     */
    public final CacheFileProvider createTimeHelper() {
        return new CacheFileProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component));
    }

    @Override
    public final LanguageConfig getBackgroundComponent() {
        // A new LanguageConfig per call, resolving from a freshly created UserSettings.
        return new LanguageConfig(new LocaleLanguageResolver(0, new UserSettings()));
    }

    /**
     * Returns the single FeaturesConfigRepository of case 20, building it on the first call; the
     * check rejects a null coming out of the provider.
     */
    public final FeaturesConfigRepository getRepository() {
        FeaturesConfigRepository repository = repositoryProvider.get();
        Intrinsics.checkNotNullParameter(repository, "implementation");
        return repository;
    }

    @Override
    public final SessionGuardConfig getSessionGuardConfig() {
        // Reads the session-guard switch from a new UserSettings on every call; case 13 calls this
        // each time its unscoped provider is asked, so a changed setting affects guards built
        // afterwards.
        UserSettings configSource = new UserSettings();
        return new SessionGuardConfig(configSource.isSessionGuardEnabled());
    }

    public final FileHelper createFileStore() {
        return new FileHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component), new TimberLogger());
    }

    @Override
    public final ConsentStore getAuthState() {
        // The single SettingsManager of case 12, also shared with the token interceptor, the
        // session guard and logout.
        return authStateProvider.get();
    }

    public final NetworkClient getNetworkClient() {
        // Each call wraps the scoped NetworkManager in a new NetworkClient; callers in this class
        // read its context straight back out to create an API.
        NetworkManager networkManager = (NetworkManager) networkManagerHolder.get();
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        return new NetworkClient(networkManager);
    }

    @Override
    public final ReviewManager getWorkManagerConfiguration() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component);
        createHttpHelper();
        Context applicationContext = context.getApplicationContext();
        Context reviewContext = applicationContext != null ? applicationContext : context;
        return ReviewManagerFactory.create(reviewContext);
    }

    /**
     * A new BitmapImageProcessor per call on the IO dispatcher; all of them use the single Coil
     * ImageLoader of case 27.
     */
    public final BitmapImageProcessor createImageLoader() {
        return new BitmapImageProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(component), Dispatchers.getIO(), new TimberLogger(),
                imageLoaderProvider.get());
    }

    @Override
    public final KeyChain getTokenStorage() {
        return tokenStorageProvider.get();
    }

    /**
     * A new LocaleContext per call over the application context.
     */
    public final LocaleContext createLocaleUtils() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component);
        return new LocaleContext(context);
    }

    @Override
    public final void injectReceiver(LocaleChangeReceiver receiver) {
        receiver.deviceProfileRepository = createFirebaseMessaging();
    }

    /**
     * This builds the per-series mappers, each with its own DateTimeHelper; those that keep the
     * response as a raw measurement get their own ResponseMapper.
     */
    public final MeasurementPairingUseCase createDatabaseDataSources() {
        return new MeasurementPairingUseCase(new ValueHolder7(createDateFormatter()),
                new MeasurementMapper5(createDateFormatter(), new ResponseMapper()),
                new MeasurementTimeMapper(createDateFormatter()),
                new MeasurementMapper4(createDateFormatter(), new ResponseMapper()),
                new ConsumptionTags(createDateFormatter()),
                new MeasurementMapper3(createDateFormatter(), new ResponseMapper()),
                new MeasurementMapper(createDateFormatter(), new ResponseMapper(), new TimberLogger()),
                new UnitConverter(createDateFormatter(), new ResponseMapper()),
                new ProfileHolder(createDateFormatter()), new ResourceProvider(createDateFormatter()),
                new ModelHolder2(createDateFormatter()), new ReadingMapper(createDateFormatter()),
                new PreferenceHolder(createDateFormatter()));
    }

    @Override
    public final Set getFeatureFlags() {
        return Collections.emptySet();
    }

    /**
     * A new BodyMetricsSourceImpl per call over a new preferences wrapper and a config copied from
     * a new UserSettings; the shared DataStorage underneath means they all read and write the same
     * stored values.
     */
    public final BodyMetricsSource createSecureStore() {
        PreferencesRepository preferences = createDataStorage();
        UserSettings settings = new UserSettings();
        BodyMetricsConfig config = new BodyMetricsConfig(settings.bodyMetricsConfig);
        return new BodyMetricsSourceImpl(preferences, config);
    }

    @Override
    public final ImageLoader getImageLoader() {
        return imageLoaderProvider.get();
    }

    /** The storage the intro's environment switch writes devSelectedEnvironment to (EnvironmentSwitchEntryPoint). */
    @Override
    public final DataStorage getDataStorage() {
        return dataStorageProvider.get();
    }

    /**
     * A new FeaturesConfigCache per call over preferences, the single FeaturesConfigRepository and
     * a new environment resolver; case 20 uses a different constructor of the same class.
     */
    public final FeaturesConfigCache createSyncCoordinator() {
        return new FeaturesConfigCache(createDataStorage(), getRepository(), createHttpHelper());
    }

    @Override
    public final void injectApplication(MyApplication application) {
        // Slots alternate name and provider: 0, 2 and 4 hold worker class names, 1, 3 and 5 the
        // matching factory providers. Each name must equal the worker's class name exactly, or
        // WorkManager's request for that worker finds no factory here.
        Object[] workerFactories = new Object[6];
        workerFactories[0] = "com.garvavia.chatNotifications.worker.ChatNotificationsWorker";
        Provider chatFactory = (Provider) (workerFactories[1] = chatWorkerFactory);
        workerFactories[2] = "com.garvavia.googleFit.worker.GoogleFitClientWorker";
        Provider googleFitFactory = (Provider) (workerFactories[3] = googleFitWorkerFactory);
        workerFactories[4] = "com.garvavia.chat.worker.UnsentMessagesWorker";
        Provider unsentMessagesFactory = (Provider) (workerFactories[5] = unsentMessagesWorkerFactory);
        // The map is built from the array as alternating key and value, giving three pairs.
        Map factories = MapBuilder.newMapBuilder(3).put(workerFactories[0], chatFactory)
                .put(workerFactories[2], googleFitFactory).put(workerFactories[4], unsentMessagesFactory).build();
        // The Hilt worker factory built from the three-entry map; WorkManager uses it to create
        // the chat notification, Google Fit and unsent-message workers with their dependencies.
        application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
        createDataStorage();
        // The single DeviceProfileStore of case 6.
        application.deviceStorage = deviceDataStorageProvider.get();
        application.featuresConfigurationRepository = getRepository();
        // Sized for three entries; the built set holds the two listeners added below, and build()
        // returns it unmodifiable.
        SetBuilder builder = SetBuilder.newSetBuilder(3);
        builder.addAll(new HashSet<>());
        AppSessionTracker appSessionAnalytics = appSessionAnalyticsProvider.get();
        Intrinsics.checkNotNullParameter(appSessionAnalytics, "appSessionAnalytics");
        builder.add(appSessionAnalytics);
        ExpiredEntryPruner updateBannersListener = updateBannersListenerProvider.get();
        Intrinsics.checkNotNullParameter(updateBannersListener, "updateBannersAppLifecycleListener");
        builder.add(updateBannersListener);
        application.onCreateListeners = builder.build();
        // The migration use case gets the shared DataStorage, the application context, a new IO
        // scope and a new FileHelper.
        application.migratePreferencesUseCase = new SymptomLogLoader(dataStorageProvider.get(),
                ApplicationContextModule_ProvideContextFactory.provideContext(component), ioScope(), createFileStore());
        application.remoteFeatureTogglesProvider = featureToggleSyncProvider.get();
        // DoubleCheck.lazy memoises: the unscoped ChatDataTask and StartupSync are built on the
        // first get() of each Lazy and reused by it afterwards.
        application.analyticsRepository = DoubleCheck.lazy(chatDataTaskProvider);
        application.appTrackingRepository = DoubleCheck.lazy(startupSyncProvider);
        // The workManager field receives the scoped AppStateSource of case 21, the same object
        // appStateProviderImplProvider returns.
        application.workManager = appStateProvider.get();
        // The sessionManager field receives the single NetworkStatusMonitor of case 36, running on
        // its own main-thread scope.
        application.sessionManager = environmentMonitorProvider.get();
        application.biometricStateProvider = context -> new BiometricSupport(context).checkAvailability();
        // One tracker obtained here from the unscoped provider; it is a different object from the
        // one provideBiometricManager builds.
        application.analytics = (BiometricSettingsTracker) biometricSettingsTrackerProvider.get();
        // The application keeps the unscoped provider itself; each get() it makes runs case 13
        // again and reads the guard setting at that moment.
        application.sessionGuard = optionalSessionGuardProvider;
    }

    /**
     * A new AnswerListener per call over the application context.
     */
    public final AnswerListener createLocationProvider() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component);
        return new AnswerListener(context);
    }

    @Override
    public final ServiceComponentBuilder getServiceComponent() {
        // Each call returns a new builder holding this module.
        return new ServiceComponentBuilder(self);
    }

    public final UnitRepository createSeriesService() {
        // A new UnitRepository per call over the single SeriesData of case 29; the first call
        // anywhere triggers parsing of series.json.
        return new UnitRepository(seriesProvider.get(), createLocaleUtils());
    }

    public final DataSourceHolder createDataSourceHolder() {
        // A new DataSourceHolder per call over a freshly created UserSettings.
        UserSettings settings = new UserSettings();
        return new DataSourceHolder(settings);
    }

    public final BodyMetricsReader createBodyMetricsReader() {
        // Each call builds a new reader over a new BodyMetricsSource, itself over the shared
        // DataStorage.
        return new BodyMetricsReader(createSecureStore());
    }

    /**
     * Wraps the single DataStorage of case 2 in a new PreferencesRepository on each call; many
     * wrappers exist at once, but all read and write the same underlying preferences.
     */
    public final PreferencesRepository createDataStorage() {
        DataStorage dataStorage = dataStorageProvider.get();
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        return new PreferencesRepository(dataStorage);
    }

    /** A provider of the graph that builds its object once and keeps it (Dagger's scoped binding). */
    static final class ScopedProviders {
        /**
         * Wraps the branch in DoubleCheck, which builds once under a lock and caches the result;
         * if construction throws, nothing is cached and the next get() runs the branch again.
         */
        static <T> Provider<T> create(AppModule module, int id) {
            return DoubleCheck.provider(new ServiceProvider<T>(module, id));
        }
    }

    /**
     * Holds only the module and an id and never caches, so caching comes from the wrapper placed
     * around it, and a bare instance builds a new object on every get().
     */
    public static final class ServiceProvider<T> implements Provider<T> {
        public final AppModule self;
        public final int id;

        public ServiceProvider(AppModule self, int id) {
            this.self = self;
            this.id = id;
        }

        @Override
        public final T get() {
            int providerId = id;
            int pinIndex = 0;
            Object result = null;
            // The asset lists are parsed with Moshi, whose IOException Java makes checked.
            try {
            switch (providerId) {
                case 0:
                    // Case 0 builds no worker itself; it returns a factory whose create makes a
                    // new ChatNotificationsWorker, with a new logger and a new
                    // ChatNotificationsRepository, each time WorkManager needs that worker.
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            AppModule module;
                            return new ChatNotificationsWorker(context, parameters,
                                    AppModule.provideLogger(module = ServiceProvider.this.self),
                                    AppModule.provideChatNotificationRepository(module));
                        }
                    };
                case 1:
                    {
                        // Case 1, the single NetworkManager: a new environment resolver, the
                        // authenticated client read through its holder, and the Moshi converter
                        // factory of case 23.
                        ApiEnvironmentResolver resolver = this.self.createHttpHelper();
                        // This is the authenticated client, so every API created by this
                        // NetworkManager passes the base client's interceptors plus the token and
                        // app-state interceptors of case 3.
                        OkHttpClient okHttpClient = (OkHttpClient) this.self.okHttpClientHolder.get();
                        MoshiConverterFactory converterFactory = this.self.moshiConverterFactoryProvider.get();
                        return (T) new NetworkManager(resolver, okHttpClient, converterFactory);
                    }
                case 2:
                    {
                        // Case 2, the DataStorage shared across the graph: an OverridePreferences
                        // over a SharedPreferencesStore, backed by encrypted preferences when they
                        // can be created.
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        TimberLogger logger = AppModule.provideLogger(module);
                        SharedPreferences preferences;
                        try {
                            // The master key is kept in the Android Keystore; preference names are
                            // encrypted with deterministic AES256_SIV so lookups by name still
                            // work, while values use AES256_GCM.
                            preferences = EncryptedSharedPreferences.create(context, "default_data_storage", new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        } catch (Exception e) {
                            // Falls back to plain preferences when encrypted ones can't be created
                            logger.logError(new Error("Couldn't create encrypted preferences", e));
                            // The fallback file default_data_storage_plain is separate from the
                            // encrypted file. Values saved in one are not seen when the other one
                            // is opened.
                            preferences = context.getSharedPreferences("default_data_storage".concat("_plain"), Context.MODE_PRIVATE);
                        }
                        SharedPreferencesStore store = new SharedPreferencesStore(preferences);
                        return (T) new OverridePreferences(store);
                    }
                case 3:
                    {
                        // Case 3, the authenticated client: the base client of case 4 extended
                        // with a token interceptor and an app-state interceptor.
                        OkHttpClient baseHttpClient = this.self.baseHttpClientProvider.get();
                        AppModule module = this.self;
                        // Lazy, not get(): building AuthTokenManager (case 8) reads
                        // okHttpClientHolder, which is this very client, so an eager get() here
                        // would re-enter case 3 during its own construction.
                        Lazy authManager = DoubleCheck.lazy(module.authManagerProvider);
                        KeyChain tokenStorage = module.tokenStorageProvider.get();
                        // Also lazy: the expiration handler needs the logout handler (case 11),
                        // which needs the SessionApi from the NetworkManager, which needs this
                        // client.
                        Lazy sessionExpirationHandler = DoubleCheck.lazy(module.sessionExpirationHandlerProvider);
                        ConsentStore authState = module.authStateProvider.get();
                        ApiEnvironmentResolver resolver = module.createHttpHelper();
                        TimberLogger logger = new TimberLogger();
                        AuthTokenInterceptor authInterceptor = new AuthTokenInterceptor(authManager, tokenStorage,
                                sessionExpirationHandler, authState, resolver, logger);
                        // The single app-state source of case 21; its own Retrofit API uses the
                        // base client rather than this one, so asking for it here does not loop
                        // back into case 3.
                        AppStateSource appStateProvider = this.self.appStateProvider.get();
                        AppStateInterceptor appStateInterceptor = new AppStateInterceptor(appStateProvider);
                        Intrinsics.checkNotNullParameter(baseHttpClient, "baseHttpClient");
                        // newBuilder keeps the base client's timeouts, cache, certificate pinner
                        // and interceptors; addInterceptor appends, so requests pass logging,
                        // device headers and environment header, then the token interceptor and
                        // finally the app-state interceptor.
                        OkHttpClient.Builder builder = baseHttpClient.newBuilder();
                        builder.addInterceptor(authInterceptor);
                        builder.addInterceptor(appStateInterceptor);
                        return (T) builder.build();
                    }
                case 4:
                    {
                        // Case 4, the base client without authentication; case 22 uses it directly
                        // and case 3 builds on it.
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        LoggingInterceptor loggerInterceptor = module.loggingInterceptorProvider.get();
                        AppModule module1 = this.self;
                        Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(module1.component);
                        PreferencesRepository preferences = module1.createDataStorage();
                        DeviceIdentityProvider deviceDataStorage = module1.deviceDataStorageProvider.get();
                        Intrinsics.checkNotNullParameter(deviceDataStorage, "deviceDataStorage");
                        DeviceHeadersInterceptor deviceHeadersInterceptor = new DeviceHeadersInterceptor(context1,
                                preferences, deviceDataStorage);
                        ApiEnvironmentResolver resolver = this.self.createHttpHelper();
                        EnvironmentHeaderInterceptor environmentHeaderInterceptor =
                                new EnvironmentHeaderInterceptor(resolver);
                        ApiEnvironmentResolver resolver1 = this.self.createHttpHelper();
                        Intrinsics.checkNotNullParameter(loggerInterceptor, "loggerInterceptor");
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        Intrinsics.checkNotNullParameter(unit, "unit");
                        // Timeouts of 20 s to connect, 30 s to read and 20 s to write; case 49's
                        // login client uses 30 s for all three instead.
                        builder.connectTimeout(20L, unit);
                        builder.readTimeout(30L, unit);
                        builder.writeTimeout(20L, unit);
                        // Application interceptors run in the order added, so this logger comes
                        // before the device and environment header interceptors.
                        builder.addInterceptor(loggerInterceptor);
                        builder.addInterceptor(deviceHeadersInterceptor);
                        builder.addInterceptor(environmentHeaderInterceptor);
                        File cacheDir = context.getCacheDir();
                        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                        // OkHttp response cache in the app's cache directory with a maximum of 10
                        // × 1024 × 1024 = 10,485,760 bytes; OkHttp evicts older entries once that
                        // size is exceeded.
                        builder.cache(new Cache(cacheDir, 10L * 1024 * 1024));
                        // Certificate pins come from the environment as a comma-separated list
                        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
                        // Two getRecord() calls on the one resolver1, one for the host pattern and
                        // one for the pin list.
                        ApiConfig apiEnvironment = resolver1.getRecord();
                        ApiConfig apiEnvironment1 = resolver1.getRecord();
                        // Every pin is paired with the same host pattern. For example, pins "a,b"
                        // with pattern P give two entries, (P, a) and (P, b). Both
                        // getRecord() calls above must return the same environment, or pins
                        // and pattern will not belong together.
                        String[] pins = apiEnvironment1.getCertificatePin().split(",");
                        String pattern = apiEnvironment.getPinnedHostPattern();
                        Intrinsics.checkNotNullParameter(pattern, "pattern");
                        Intrinsics.checkNotNullParameter(pins, "pins");
                        // All pins go under the one pattern. Each piece must be in OkHttp's pin
                        // form, a sha256/ or sha1/ prefix followed by a base64 hash, or add()
                        // throws IllegalArgumentException; split does not trim, so a space after a
                        // comma stays in the pin.
                        pinnerBuilder.add(pattern, pins);
                        // With the pinner set, a connection to a matching host fails unless its
                        // certificate chain contains one of the pinned keys.
                        builder.certificatePinner(pinnerBuilder.build());
                        return (T) builder.build();
                    }
                case 5:
                    {
                        // Case 5: one LoggingInterceptor, shared by the base client and therefore
                        // by the authenticated client too.
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        return (T) new LoggingInterceptor(logger);
                    }
                case 6:
                    {
                        AppModule module = this.self;
                        // Case 6, the device identity store, over the shared DataStorage and Moshi
                        // with a random ID generator.
                        DataStorage dataStorage = module.dataStorageProvider.get();
                        Moshi moshi = module.moshiProvider.get();
                        TimberLogger logger = new TimberLogger();
                        RandomStringGenerator idGenerator = new RandomStringGenerator();
                        return (T) new DeviceProfileStore(dataStorage, moshi, logger, idGenerator);
                    }
                case 7:
                    {
                        NetworkModule networkModule = this.self.environment;
                        // Moshi asks factories in the order added and before its built-in
                        // adapters, so the nullifying list adapter handles the types it claims
                        // before the reflective Kotlin adapter factory is consulted.
                        Moshi moshi = new Moshi.Builder().add(new NullifyingListAdapter.NullifyingListAdapterFactory()).add(new KotlinJsonAdapterFactory()).build();
                        Intrinsics.checkNotNullExpressionValue(moshi, "build(...)");
                        return (T) moshi;
                    }
                case 8:
                    {
                        AppModule module = this.self;
                        // Case 8, unscoped: each get() builds a new OAuth2Client and
                        // AuthTokenManager. The client is read from the holder, which works
                        // because case 3 asks for this provider only lazily.
                        OkHttpClient okHttpClient = (OkHttpClient) module.okHttpClientHolder.get();
                        ApiEnvironmentResolver resolver = module.createHttpHelper();
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        // The auth client sends its requests through the authenticated client from
                        // the holder. This avoids recursion only because that client takes the
                        // auth manager lazily.
                        // The token endpoint of the sign-on realm, for its client "app".
                        String authUrl = resolver.getRecord().buildTokenUrl();
                        // Client id "app" with no secret; the scope asks for OpenID Connect
                        // identity plus offline_access, the standard scope for receiving a refresh
                        // token.
                        OAuth2Client authClient = new OAuth2Client.Builder("app", null, authUrl).okHttpClient(okHttpClient)
                                .scope("openid offline_access").build();
                        ApiEnvironmentResolver resolver1 = module.createHttpHelper();
                        KeyChain tokenStorage = module.tokenStorageProvider.get();
                        TimberLogger logger = new TimberLogger();
                        // A second resolver for the token manager; tokens go into the single token
                        // storage of case 9.
                        return (T) new AuthTokenManager(authClient, resolver1, tokenStorage, logger);
                    }
                case 9:
                    {
                        // Case 9: tokens are stored in the shared DataStorage, so they land in
                        // whichever preferences file case 2 managed to open.
                        DataStorage dataStorage = this.self.dataStorageProvider.get();
                        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
                        return (T) new TokenStorageImpl(dataStorage);
                    }
                case 10:
                    {
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        // Case 10, unscoped: a new SessionExpirationHandler per get(), each using
                        // the single logout handler.
                        LogoutHandler logoutHandler = module.logoutHandlerProvider.get();
                        return (T) new SessionExpirationHandler(context, logoutHandler);
                    }
                case 11:
                    {
                        // Case 11, the single LogoutRepository, handed the state the graph holds
                        // per user: auth state, session guard, toggles, chat data (lazily), Google
                        // Fit, a new AuthTokenManager, preferences, cache files, the environment
                        // and the encrypted database.
                        AppModule module = this.self;
                        LogoutModule logoutModule = module.configManager;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        SessionApi sessionApi = module.getNetworkManager();
                        TimberLogger logger = new TimberLogger();
                        ConsentStore authState = module.authStateProvider.get();
                        Optional optional = (Optional) module.optionalSessionGuardProvider.get();
                        FeatureToggleSync featureToggleSync = module.featureToggleSyncProvider.get();
                        // Lazy, so DataManagerImpl and the chat repository behind it are built
                        // only when the logout repository first reads them.
                        Lazy dataManager = DoubleCheck.lazy(module.dataManagerProvider);
                        GoogleFitDataSource googleFitClient = module.googleFitClientProvider.get();
                        SessionPreferences authManager = (SessionPreferences) module.authManagerProvider.get();
                        PreferencesRepository preferences = module.createDataStorage();
                        CacheFileProvider cacheFileProvider = module.createTimeHelper();
                        ApiEnvironmentResolver resolver = module.createHttpHelper();
                        AppDatabase database = module.databaseProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        return (T) new LogoutRepository(dispatcher, sessionApi, logger, authState, optional,
                                featureToggleSync, dataManager, googleFitClient, authManager, preferences,
                                cacheFileProvider, resolver, database, context);
                    }
                case 12:
                    {
                        AppModule module = this.self;
                        SessionModule sessionModule = module.builtinValueTokenStore;
                        DataStorage dataStorage = module.dataStorageProvider.get();
                        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
                        return (T) new SettingsManager(dataStorage);
                    }
                case 13:
                    {
                        // Case 13 reads the setting on every get(), since its provider is
                        // unscoped.
                        SessionGuardConfig config = this.self.getSessionGuardConfig();
                        AndroidSessionGuard androidSessionGuard = this.self.sessionGuardProvider.get();
                        Intrinsics.checkNotNullParameter(androidSessionGuard, "androidSessionGuard");
                        // Only when enabled is a SessionGuard created and given the Android guard;
                        // otherwise result stays null.
                        if (config.enabled) {
                            SessionGuard sessionGuard = new SessionGuard();
                            result = sessionGuard;
                            sessionGuard.guards.add(androidSessionGuard);
                            // MediatorLiveData observes its sources only while it has active
                            // observers itself, so lockedState is copied into state only while
                            // something observes state.
                            MediatorLiveData<Boolean> state = sessionGuard.state;
                            LiveData<Boolean> lockedState = androidSessionGuard.lockedState;
                            Objects.requireNonNull(state);
                            // This links the SessionGuard's state to the Android guard's
                            // lockedState through a setter bound to state.
                            state.addSource(lockedState, state::setValue);
                        }
                        // Example: a disabled guard leaves result null, so Optional.ofNullable
                        // gives Optional.empty(); an enabled one gives an Optional holding the new
                        // SessionGuard.
                        Optional optional = Optional.ofNullable(result);
                        Intrinsics.checkNotNullExpressionValue(optional, "ofNullable(...)");
                        return (T) optional;
                    }
                case 14:
                    {
                        // Case 14, the single AndroidSessionGuard over the shared auth state;
                        // every SessionGuard from case 13 adds this same object.
                        ConsentStore authState = this.self.authStateProvider.get();
                        return (T) new AndroidSessionGuard(authState);
                    }
                case 15:
                    {
                        this.self.getClass();
                        // Case 15, feature toggles: its own IO scope, a toggle list over the
                        // shared DataStorage, the toggle API through the authenticated client and
                        // the analytics of case 16 inside an AnalyticsHolder9.
                        CoroutineScope scope = AppModule.ioScope();
                        DataStorage dataStorage = this.self.dataStorageProvider.get();
                        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
                        FeatureToggleList toggleList = new FeatureToggleList(dataStorage);
                        FeatureToggleApi api = ((NetworkManager) this.self.getNetworkClient().context)
                                .create(FeatureToggleApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        EventLogger2 analytics = this.self.analyticsProvider.get();
                        AnalyticsHolder9 toggleAnalytics = new AnalyticsHolder9(analytics);
                        return (T) new FeatureToggleSync(scope, toggleList, api, toggleAnalytics);
                    }
                case 16:
                    {
                        this.self.getClass();
                        CoroutineScope scope = AppModule.ioScope();
                        AppModule module = this.self;
                        module.getClass();
                        // Sized for two entries. Example: case 17 gives an empty set and case 18
                        // one TrackingApiImpl, so analyticsSet holds exactly one tracker.
                        SetBuilder builder = SetBuilder.newSetBuilder(2);
                        builder.addAll(module.analyticsSetProvider.get());
                        builder.add(module.mixpanelAnalyticsProvider.get());
                        Set analyticsSet = builder.build();
                        FeaturesConfigRepository repository = this.self.getRepository();
                        ConfigModule configModule = this.self.userSessionState;
                        UserSettings settings = new UserSettings();
                        AppStateSource appStateProvider = this.self.appStateProvider.get();
                        Intrinsics.checkNotNullParameter(analyticsSet, "analyticsSet");
                        Intrinsics.checkNotNullParameter(appStateProvider, "appStateProvider");
                        return (T) new AnalyticsImpl(scope, analyticsSet, repository, settings, appStateProvider);
                    }
                case 17:
                    // Case 17: always the immutable empty set, so only case 18's tracker reaches
                    // AnalyticsImpl.
                    return (T) Collections.emptySet();
                case 18:
                    {
                        AppModule module = this.self;
                        module.getClass();
                        // Case 18: the Mixpanel-backed tracker, working on the IO dispatcher with
                        // the single MixpanelAPI of case 19.
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        MixpanelAPI mixpanel = module.mixpanelProvider.get();
                        PreferencesRepository preferences = module.createDataStorage();
                        return (T) new TrackingApiImpl(dispatcher, mixpanel, preferences);
                    }
                case 19:
                    {
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        ConfigModule configModule = module.userSessionState;
                        UserSettings settings = new UserSettings();
                        ApiEnvironmentResolver resolver = module.createHttpHelper();
                        // The token is worked out from a new UserSettings and a new resolver.
                        String token = new MixpanelTokenProvider(settings, resolver).invoke(zx2.a);
                        if (token != null) {
                            // Instances are cached per token and per application context by the
                            // library, so the same pair always gets the same instance; without the
                            // INTERNET permission the library makes none.
                            result = MixpanelAPI.getInstance(context, token, false);
                        }
                        // When no token is returned, result is still null here and this check
                        // throws, so case 19 fails rather than providing null; because it is
                        // scoped with DoubleCheck, nothing is cached and the next get() tries
                        // again.
                        Intrinsics.checkNotNullExpressionValue(result, "also(...)");
                        return (T) result;
                    }
                case 20:
                    {
                        // Case 20, the single FeaturesConfigRepository: IO and default
                        // dispatchers, its own IO scope, the config API through the authenticated
                        // client, and a FeaturesConfigCache over the shared DataStorage and Moshi.
                        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        this.self.getClass();
                        CoroutineScope scope = AppModule.ioScope();
                        FeaturesConfigApi api = ((NetworkManager) this.self.getNetworkClient().context)
                                .create(FeaturesConfigApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        PreferencesRepository preferences = this.self.createDataStorage();
                        AppModule module = this.self;
                        DataStorage dataStorage = module.dataStorageProvider.get();
                        Moshi moshi = module.moshiProvider.get();
                        TimberLogger logger = new TimberLogger();
                        FeaturesConfigCache settingsHolder = new FeaturesConfigCache(dataStorage, moshi, logger);
                        DateTimeHelper dateTimeHelper = this.self.createDateFormatter();
                        DateTimeHelper dateTimeHelper1 = this.self.createDateFormatter();
                        FeaturesMapper configMapper = new FeaturesMapper();
                        FeaturesStorageMapper flagsMapper = new FeaturesStorageMapper();
                        ChatsStorageMapper settingsMapper = new ChatsStorageMapper();
                        this.self.getClass();
                        TimberLogger logger1 = new TimberLogger();
                        ChatsModelMapper errorHandler = new ChatsModelMapper(logger1);
                        TimberLogger logger2 = AppModule.provideLogger(this.self);
                        return (T) new FeaturesConfigRepository(ioDispatcher, defaultDispatcher, scope, api,
                                preferences, settingsHolder, dateTimeHelper, configMapper, flagsMapper,
                                settingsMapper, errorHandler, logger2);
                    }
                case 21:
                    {
                        // Case 21 returns case 22's object under the interface type; both are
                        // scoped, so they return the same instance.
                        AppStateProviderImpl implementation = this.self.appStateProviderImplProvider.get();
                        Intrinsics.checkNotNullParameter(implementation, "implementation");
                        return (T) implementation;
                    }
                case 22:
                    {
                        // Case 22: app state from a connectivity monitor and a remote source. The
                        // remote source's Retrofit uses the base client of case 4, not the
                        // authenticated one, because building the authenticated client (case 3)
                        // asks for this app-state source; using it here would make that
                        // construction depend on itself.
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        ApiEnvironmentResolver resolver = module.createHttpHelper();
                        ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(context, dispatcher,
                                resolver);
                        AppModule module1 = this.self;
                        DataSourceHolder dataSourceHolder = module1.createDataSourceHolder();
                        OkHttpClient baseHttpClient = module1.baseHttpClientProvider.get();
                        ApiEnvironmentResolver resolver1 = module1.createHttpHelper();
                        MoshiConverterFactory converterFactory = module1.moshiConverterFactoryProvider.get();
                        Intrinsics.checkNotNullParameter(baseHttpClient, "baseHttpClient");
                        Intrinsics.checkNotNullParameter(converterFactory, "moshiConverterFactory");
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        // Retrofit requires the base URL to end with a slash and throws
                        // IllegalArgumentException otherwise; the URL is read from a resolver
                        // created just for this branch.
                        retrofitBuilder.baseUrl(resolver1.getRecord().getApiBaseUrl());
                        retrofitBuilder.client(baseHttpClient);
                        retrofitBuilder.addConverterFactory(converterFactory);
                        Object created = retrofitBuilder.build().create(AppStateApi.class);
                        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
                        AppStateApi appStateApi = (AppStateApi) created;
                        AppStateRemoteSource remoteSource = new AppStateRemoteSource(dataSourceHolder, appStateApi);
                        return (T) new AppStateProviderImpl(logger, connectivityMonitor, remoteSource);
                    }
                case 23:
                    {
                        AppModule module = this.self;
                        NetworkModule networkModule = module.environment;
                        // Case 23: one converter factory over the shared Moshi, used by case 1.
                        Moshi moshi = module.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        return (T) MoshiConverterFactory.create(moshi);
                    }
                case 24:
                    {
                        AppModule module = this.self;
                        // Case 24, the single DataManagerImpl over the shared chat repository,
                        // DataStorage, features repository and Moshi.
                        DataSource3 chatRepository = module.chatRepositoryProvider.get();
                        DataStorage dataStorage = module.dataStorageProvider.get();
                        FeaturesConfigRepository repository = module.getRepository();
                        Moshi moshi = module.moshiProvider.get();
                        TimberLogger logger = new TimberLogger();
                        return (T) new DataManagerImpl(chatRepository, dataStorage, repository, moshi, logger);
                    }
                case 25:
                    {
                        AppModule module = this.self;
                        ChatModule chatModule = module.appScope;
                        // Case 25, the single chat repository. Its remote source uses a ChatApi
                        // from the NetworkManager holder, so chat requests go through the
                        // authenticated client.
                        NetworkManager networkManager = (NetworkManager) module.networkManagerHolder.get();
                        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                        ChatApi chatApi = networkManager.create(ChatApi.class);
                        Preconditions.checkNotNullFromProvides(chatApi);
                        Moshi moshi = module.moshiProvider.get();
                        DateTimeHelper dateTimeHelper = module.createDateFormatter();
                        ChatRemoteDataSource remoteSource = new ChatRemoteDataSource(chatApi, moshi, dateTimeHelper);
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        // Getting the database here builds case 26 if no one has yet; Room opens
                        // the file only on the first query, not when the DAOs are fetched.
                        AppDatabase database = module.databaseProvider.get();
                        Intrinsics.checkNotNullParameter(database, "appDatabase");
                        MessageDao chatMessageDao = database.messageDao();
                        Preconditions.checkNotNullFromProvides(chatMessageDao);
                        AppDatabase database1 = module.databaseProvider.get();
                        Intrinsics.checkNotNullParameter(database1, "appDatabase");
                        ReactionDao syncStateDao = database1.reactionDao();
                        Preconditions.checkNotNullFromProvides(syncStateDao);
                        PreferencesRepository preferences = module.createDataStorage();
                        DateTimeHelper dateTimeHelper1 = module.createDateFormatter();
                        Moshi moshi1 = module.moshiProvider.get();
                        MessageEntityMapper messageMapper = new MessageEntityMapper(dateTimeHelper1, moshi1);
                        Moshi moshi2 = module.moshiProvider.get();
                        OnboardingNavigator onboardingNavigator = new OnboardingNavigator(moshi2);
                        Moshi moshi3 = module.moshiProvider.get();
                        ChatMessageRepository localSource = new ChatMessageRepository(dispatcher, chatMessageDao, syncStateDao,
                                preferences, messageMapper, onboardingNavigator, moshi3);
                        FileHelper fileHelper = module.createFileStore();
                        DateTimeHelper dateTimeHelper2 = module.createDateFormatter();
                        Moshi moshi4 = module.moshiProvider.get();
                        MessageEntityMapper messageMapper1 = new MessageEntityMapper(dateTimeHelper2, moshi4);
                        Moshi moshi5 = module.moshiProvider.get();
                        MoshiHolder jsonMapper = new MoshiHolder(moshi5);
                        LocaleContext localeContext = module.createLocaleUtils();
                        MessageRequestSender attachmentMapper = new MessageRequestSender(jsonMapper, localeContext);
                        Moshi moshi6 = module.moshiProvider.get();
                        MoshiHolder jsonMapper1 = new MoshiHolder(moshi6);
                        LocaleContext localeContext1 = module.createLocaleUtils();
                        MessageRequestSender attachmentMapper1 = new MessageRequestSender(jsonMapper1,
                                localeContext1);
                        Moshi moshi7 = module.moshiProvider.get();
                        MoshiHolder jsonMapper2 = new MoshiHolder(moshi7);
                        PreferencesRepository preferences1 = module.createDataStorage();
                        LocaleContext localeContext2 = module.createLocaleUtils();
                        MessageFormatter entityMapper = new MessageFormatter(attachmentMapper1, jsonMapper2,
                                preferences1, localeContext2);
                        // The repository gets its own IO scope and a new BitmapImageProcessor that
                        // shares the single Coil ImageLoader.
                        CoroutineScope scope = AppModule.ioScope();
                        BitmapImageProcessor imageProcessor = module.createImageLoader();
                        return (T) new ChatRepositoryImpl(remoteSource, localSource, fileHelper, messageMapper1,
                                attachmentMapper, entityMapper, scope, imageProcessor);
                    }
                case 26:
                    {
                        // Case 26, the single encrypted Room database. Its key is kept in a
                        // separate preferences file named secrets, opened the same way as in case
                        // 2: encrypted if possible, a plain _plain file otherwise.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.self.component);
                        SharedPreferences preferences;
                        try {
                            preferences = EncryptedSharedPreferences.create(context, "secrets", new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        } catch (Exception e) {
                            Error error = new Error("Couldn't create encrypted preferences", e);
                            Timber.e(error);
                            preferences = context.getSharedPreferences("secrets".concat("_plain"), Context.MODE_PRIVATE);
                        }
                        SharedPreferencesStore store = new SharedPreferencesStore(preferences);
                        OverridePreferences secrets = new OverridePreferences(store);
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        File databasePath = context.getDatabasePath("messages.db");
                        Intrinsics.checkNotNull(databasePath);
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // The Room database lives in messages_encrypted.db; the older messages.db,
                        // looked up above, serves only as the source for SqlCipherMigration and is
                        // deleted in onOpen.
                        androidx.room.RoomDatabase.Builder<AppDatabase> builder = androidx.room.Room.databaseBuilder(applicationContext, AppDatabase.class, "messages_encrypted.db");
                        // If no migration path covers an upgrade, Room drops and recreates the
                        // tables instead of throwing, losing the stored messages.
                        builder.fallbackToDestructiveMigration();
                        char[] alphabet = RandomStringGenerator.ALPHABET;
                        // Reuses the stored database key or generates and stores a new one
                        String databaseKey = secrets.getString("databaseKey",
                                RandomStringGenerator.Companion.generate(42));
                        // The default key is generated on every call even when one is stored, but
                        // getString returns it only when nothing is stored yet; writing the result
                        // back makes the first-run key permanent and otherwise rewrites the same
                        // value.
                        secrets.putString("databaseKey", databaseKey);
                        String encryptedPath = context.getDatabasePath("messages_encrypted.db").getAbsolutePath();
                        ValueHolder3 encryptedDatabase = new ValueHolder3(encryptedPath);
                        char[] keyChars = databaseKey.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(keyChars, "toCharArray(...)");
                        // SQLCipher's conversion of the key characters into the passphrase bytes
                        // that SupportFactory needs.
                        byte[] passphrase = SQLiteDatabase.getBytes(keyChars);
                        // No hook, and false tells SupportFactory to keep the passphrase array
                        // instead of clearing it after first use, so a later reopen still has the
                        // key.
                        builder.openHelperFactory(new SupportFactory(passphrase, null, false));
                        String plainPath = databasePath.getAbsolutePath();
                        byte[] keyBytes = databaseKey.getBytes(StandardCharsets.UTF_8);
                        // The migration gets the encrypted path, the plain file's path and the key
                        // as UTF-8 bytes, alongside Migrations.MIGRATION_30_31.
                        builder.addMigrations(new SqlCipherMigration(encryptedDatabase, plainPath, keyBytes),
                                Migrations.MIGRATION_30_31);
                        // The plain file is removed only once the database is opened, after the
                        // migration has read it. A failed delete is only logged, and the file is
                        // checked again on the next open.
                        builder.addCallback(new androidx.room.RoomDatabase.Callback() {
                            @Override
                            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                                // exists() is checked first, so nothing is logged once the plain
                                // file is gone; delete() returning false means the file is still
                                // there and will be tried again on the next open.
                                if (databasePath.exists() && !databasePath.delete()) {
                                    logger.logInfo("Can't delete plain database file");
                                }
                            }
                        });
                        // build() does not open the file; Room opens it on first access, which is
                        // when the migrations and onOpen run.
                        AppDatabase database = builder.build();
                        return (T) database;
                    }
                case 27:
                    {
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        // Case 27, the single Coil ImageLoader: it uses the authenticated client,
                        // so image requests also pass the token interceptor and share the base
                        // client's HTTP cache.
                        OkHttpClient okHttpClient = (OkHttpClient) module.okHttpClientHolder.get();
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        return (T) new ImageLoader.Builder(context).okHttpClient(okHttpClient).build();
                    }
                case 28:
                    {
                        // Case 28, the single Google Fit repository. Its work scheduler and the
                        // repository each get a SyncManager over separate preferences wrappers,
                        // which still share the one DataStorage.
                        AppModule module = this.self;
                        ApplicationContextModule contextModule = module.component;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
                        PreferencesRepository preferences = module.createDataStorage();
                        SyncManager measurementPreferences = new SyncManager(preferences);
                        GoogleFitWorkScheduler connector = new GoogleFitWorkScheduler(context1, measurementPreferences);
                        TimberLogger logger = new TimberLogger();
                        PreferencesRepository preferences1 = module.createDataStorage();
                        SyncManager measurementPreferences1 = new SyncManager(preferences1);
                        TimberLogger logger1 = new TimberLogger();
                        UnitRepository unitRepository = module.createSeriesService();
                        DateTimeHelper dateTimeHelper = module.createDateFormatter();
                        GoogleFitMeasurementTransformerImplementation transformer = new GoogleFitMeasurementTransformerImplementation(
                                logger1, unitRepository, dateTimeHelper);
                        DateTimeHelper dateTimeHelper1 = module.createDateFormatter();
                        return (T) new GoogleFitRepository(context, dispatcher, connector, logger,
                                measurementPreferences1, transformer, dateTimeHelper1);
                    }
                case 29:
                    {
                        FileHelper fileHelper = this.self.createFileStore();
                        Moshi moshi = this.self.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        // Reads series.json from assets. Moshi returns null only for a JSON
                        // literal null, handled below; malformed JSON raises IOException (wrapped
                        // at the end of get()), and type mismatches raise Moshi's
                        // JsonDataException.
                        String json = fileHelper.readAsset("series.json");
                        Object parsed = moshi.adapter(Types.newParameterizedType(List.class, SeriesResponse.class))
                                .fromJson(json);
                        if (parsed == null) {
                            // A null document fails the provider; DoubleCheck caches nothing in
                            // that case, so every later get() reads and parses the asset again.
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        List list = (List) parsed;
                        return (T) new SeriesData(list);
                    }
                case 30:
                    // Besides the worker-level logger, each worker gets the single Google Fit
                    // repository and new instances of the measurement repository, session mapper,
                    // permission notifier and Google Fit storage.
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            AppModule module;
                            // The Google Fit client is cached by DoubleCheck. The auth manager is
                            // unscoped (id 8), so each worker gets a new AuthTokenManager.
                            return new GoogleFitClientWorker(context, parameters,
                                    AppModule.provideLogger(module = ServiceProvider.this.self),
                                    module.googleFitClientProvider.get(),
                                    AppModule.provideMeasurementSyncRepository(module),
                                    new FitSessionMapper(module.createDateFormatter()),
                                    (SessionPreferences) module.authManagerProvider.get(),
                                    new FitPermissionNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(module.component)),
                                    new GoogleFitStorage(module.createDataStorage()));
                        }
                    };
                case 31:
                    {
                        // Case 31, the single session tracker. Analytics and the auth manager are
                        // lazy, so neither is built until the tracker first reads them; the auth
                        // manager is a new one from the unscoped case 8.
                        Lazy analytics = DoubleCheck.lazy(this.self.analyticsProvider);
                        DateTimeHelper dateTimeHelper = this.self.createDateFormatter();
                        // The process-wide lifecycle owner, whose start and stop events follow the
                        // app as a whole moving to and from the foreground.
                        LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
                        Preconditions.checkNotNullFromProvides(processLifecycleOwner);
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        this.self.getClass();
                        TimberLogger logger1 = new TimberLogger();
                        TimberLogger logger2 = new TimberLogger();
                        SessionTimer sessionTimer = new SessionTimer(logger2);
                        LifecycleLogger durationTracker = new LifecycleLogger(logger1, sessionTimer);
                        Lazy authManager = DoubleCheck.lazy(this.self.authManagerProvider);
                        return (T) new AppSessionTracker(analytics, dateTimeHelper, processLifecycleOwner, logger,
                                durationTracker, authManager);
                    }
                case 32:
                    {
                        // Case 32: a lifecycle listener over the process lifecycle and a
                        // TimestampStore writing to the single BannerTimes of case 33, so it works
                        // on the same banner times every other user of that provider sees.
                        LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
                        Preconditions.checkNotNullFromProvides(processLifecycleOwner);
                        AppModule module = this.self;
                        DateTimeHelper dateTimeHelper = module.createDateFormatter();
                        BannerTimes bannerState = module.bannerStateProvider.get();
                        TimestampStore bannerUpdater = new TimestampStore(dateTimeHelper, bannerState);
                        return (T) new ExpiredEntryPruner(processLifecycleOwner, bannerUpdater);
                    }
                case 33:
                    return (T) new BannerTimesImpl();
                case 34:
                    {
                        // Case 34, unscoped: a new ChatDataTask per get() around the single
                        // DataManagerImpl.
                        DataManagerImpl dataManager = this.self.dataManagerProvider.get();
                        return (T) new ChatDataTask(dataManager);
                    }
                case 35:
                    {
                        // Case 35, unscoped: a new StartupSync per get(), each with its own IO
                        // scope and an API through the authenticated client.
                        StartupApi api = ((NetworkManager) this.self.getNetworkClient().context)
                                .create(StartupApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        TimberLogger logger = new TimberLogger();
                        CoroutineScope scope = AppModule.ioScope();
                        return (T) new StartupSync(api, logger, scope);
                    }
                case 36:
                    {
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        // Case 36, the single network status monitor, on a main-thread scope made
                        // just for it.
                        CoroutineScope scope = AppModule.mainScope();
                        ApiEnvironmentResolver resolver = module.createHttpHelper();
                        return (T) new NetworkStatusMonitor(context, scope, resolver);
                    }
                case 37:
                    {
                        // Case 37, unscoped: a new tracker per get() around the single analytics
                        // of case 16.
                        EventLogger2 analytics = this.self.analyticsProvider.get();
                        return (T) new BiometricSettingsTracker(analytics);
                    }
                case 38:
                    {
                        FileHelper fileHelper = this.self.createFileStore();
                        Moshi moshi = this.self.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        // Case 38 parses classic_onboarding_questions.json straight into the
                        // OnboardingFlowModel and returns that object; a literal null document
                        // fails as in case 29.
                        String json = fileHelper.readAsset("classic_onboarding_questions.json");
                        Object parsed = moshi.adapter(OnboardingFlowModel.class).fromJson(json);
                        if (parsed == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        return (T) parsed;
                    }
                case 39:
                    {
                        // Case 39 differs from the other asset branches: failures while parsing,
                        // including bad JSON, are caught, logged and replaced by an empty
                        // OnboardingQuestions. Reading the asset happens before the try and is not
                        // covered by it.
                        FileHelper fileHelper = this.self.createFileStore();
                        Moshi moshi = this.self.moshiProvider.get();
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        OnboardingQuestionsLoader.INSTANCE.getClass();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        String json = fileHelper.readAsset("dtx_onboarding_questions.json");
                        Object parsed;
                        try {
                            JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class,
                                    OnboardingQuestion.class));
                            Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
                            List list = (List) adapter.fromJson(json);
                            // A JSON null list is replaced by an empty list.
                            List questionList = list == null ? Collections.emptyList() : list;
                            OnboardingQuestions loaded = new OnboardingQuestions();
                            parsed = loaded;
                            loaded.setQuestions(questionList);
                        } catch (Throwable e) {
                            // The caught error becomes a Kotlin Result failure marker in parsed,
                            // so the checks below can tell it apart from a real result.
                            parsed = ResultKt.createFailure(e);
                        }
                        Throwable error = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
                        if (error != null) {
                            logger.logError(error);
                        }
                        // Example: when parsing throws, parsed is a Result.Failure, so this picks
                        // result, which no part of case 39 sets and is still null; the next line
                        // then returns a new empty OnboardingQuestions. On success, parsed is the
                        // loaded object.
                        OnboardingQuestions questions =
                                (OnboardingQuestions) (!(parsed instanceof Result.Failure) ? parsed : result);
                        return questions == null ? (T) new OnboardingQuestions() : (T) questions;
                    }
                case 40:
                    {
                        AppModule module = this.self;
                        // Case 40, the single content repository, with two DateTimeHelpers of its
                        // own, the shared Moshi and a new preferences wrapper.
                        ContentApi api = ((NetworkManager) module.getNetworkClient().context).create(ContentApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        DateTimeHelper dateTimeHelper = module.createDateFormatter();
                        ContentMapper mapper = new ContentMapper(dateTimeHelper);
                        Moshi moshi = module.moshiProvider.get();
                        PreferencesRepository preferences = module.createDataStorage();
                        DateTimeHelper dateTimeHelper1 = module.createDateFormatter();
                        return (T) new ContentRepositoryImpl(api, mapper, moshi, preferences, dateTimeHelper1);
                    }
                case 41:
                    // Case 41: the single in-memory store that every AppointmentRepository shares.
                    return (T) new InMemoryStoreImpl();
                case 42:
                    {
                        AppModule module = this.self;
                        // Case 42, the single chat session, with its own IO scope over the shared
                        // chat repository of case 25.
                        ChatSessionModule chatSessionModule = module.dispatchers;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        module.getClass();
                        CoroutineScope scope = AppModule.ioScope();
                        DataSource3 chatRepository = this.self.chatRepositoryProvider.get();
                        Intrinsics.checkNotNullParameter(chatRepository, "chatRepository");
                        return (T) new ChatSessionImpl(context, scope, chatRepository);
                    }
                case 43:
                    {
                        // Case 43: goals.json parsed once into the List<LocalGoalData> that case
                        // 58 passes to HabitTaskLoader.
                        FileHelper fileHelper = this.self.createFileStore();
                        Moshi moshi = this.self.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        String json = fileHelper.readAsset("goals.json");
                        Object parsed = moshi.adapter(Types.newParameterizedType(List.class, LocalGoalData.class))
                                .fromJson(json);
                        if (parsed == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        return (T) (List) parsed;
                    }
                case 44:
                    {
                        // Case 44: habits.json parsed with Moshi; case 58 passes this same list to
                        // both the loader and the goals repository. Case 50 parses the same asset
                        // again with Gson for HabitTemplates.
                        FileHelper fileHelper = this.self.createFileStore();
                        Moshi moshi = this.self.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        String json = fileHelper.readAsset("habits.json");
                        Object parsed = moshi.adapter(Types.newParameterizedType(List.class, LocalHabitData.class))
                                .fromJson(json);
                        if (parsed == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        return (T) (List) parsed;
                    }
                case 45:
                    {
                        this.self.getClass();
                        // Case 45, the single MeasurementsRepository, with its own IO scope,
                        // mappers, a new pairing use case, a fresh cache and analytics from case
                        // 16.
                        CoroutineScope scope = AppModule.ioScope();
                        MeasurementsApi api = ((NetworkManager) this.self.getNetworkClient().context)
                                .create(MeasurementsApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        DateTimeHelper dateTimeHelper = this.self.createDateFormatter();
                        MeasurementsMapper mapper = new MeasurementsMapper(dateTimeHelper);
                        MeasurementPairingUseCase pairingUseCase = this.self.createDatabaseDataSources();
                        MeasurementPairingHolder pairingHolder = new MeasurementPairingHolder(pairingUseCase);
                        MeasurementCache cache = new MeasurementCache();
                        EventLogger2 analytics = this.self.analyticsProvider.get();
                        MeasurementAnalytics measurementAnalytics = new MeasurementAnalytics(analytics);
                        PreferencesRepository preferences = this.self.createDataStorage();
                        Moshi moshi = this.self.moshiProvider.get();
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        DateTimeHelper dateTimeHelper1 = this.self.createDateFormatter();
                        return (T) new MeasurementsRepository(scope, api, mapper, pairingHolder, cache,
                                measurementAnalytics, preferences, moshi, logger, dateTimeHelper1);
                    }
                case 46:
                    {
                        // Case 46: a RemoteSourceImpl over its API, created through the
                        // authenticated client.
                        RemoteSourceApi api = ((NetworkManager) this.self.getNetworkClient().context)
                                .create(RemoteSourceApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        return (T) new RemoteSourceImpl(api);
                    }
                case 47:
                    {
                        AppModule module = this.self;
                        // Case 47: therapy status over its API, the shared feature toggles and the
                        // IO dispatcher.
                        TherapyStatusApi api = ((NetworkManager) module.getNetworkClient().context)
                                .create(TherapyStatusApi.class);
                        Preconditions.checkNotNullFromProvides(api);
                        FeatureToggleSync featureToggleSync = module.featureToggleSyncProvider.get();
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        return (T) new TherapyStatusRepositoryImpl(api, featureToggleSync, dispatcher);
                    }
                case 48:
                    {
                        // Case 48 returns the single SmsLoginFlow of case 49 under its interface
                        // type.
                        SmsLoginFlow implementation = this.self.loginRepositoryImplementationProvider.get();
                        Intrinsics.checkNotNullParameter(implementation, "loginRepositoryImplementation");
                        return (T) implementation;
                    }
                case 49:
                    {
                        // Case 49. authManager and authManager1 are two separate AuthTokenManagers
                        // because case 8 is unscoped.
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        SessionPreferences authManager = (SessionPreferences) this.self.authManagerProvider.get();
                        KeyChain tokenStorage = this.self.tokenStorageProvider.get();
                        AppModule module = this.self;
                        OkHttpClient okHttpClient = (OkHttpClient) module.okHttpClientHolder.get();
                        SessionPreferences authManager1 = (SessionPreferences) module.authManagerProvider.get();
                        // TokenRefresher uses the authenticated client from the holder and a
                        // separate AuthTokenManager from the unscoped provider.
                        TokenRefresher tokenRefresher = new TokenRefresher(okHttpClient, authManager1);
                        FeatureToggleSync featureToggleSync = this.self.featureToggleSyncProvider.get();
                        this.self.getClass();
                        SmsLoginPageParser idMapper = new SmsLoginPageParser();
                        ApiEnvironmentResolver resolver = this.self.createHttpHelper();
                        ApiEnvironmentResolver resolver1 = this.self.createHttpHelper();
                        LoginCookieJar cookieJar = new LoginCookieJar();
                        Duration duration = Duration.ofSeconds(30L);
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // The login client is separate from cases 3 and 4: it does not follow
                        // redirects, so the flow sees each redirect response itself, and it keeps
                        // cookies in its own LoginCookieJar across requests. It has no
                        // interceptors, pinner or cache.
                        builder.followRedirects(false);
                        builder.cookieJar(cookieJar);
                        Intrinsics.checkNotNull(duration);
                        // Duration.ofSeconds(30).toMillis() is 30000, used for the connect, read
                        // and write timeouts alike.
                        long timeoutMillis = duration.toMillis();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        Intrinsics.checkNotNullParameter(unit, "unit");
                        builder.connectTimeout(timeoutMillis, unit);
                        builder.readTimeout(duration.toMillis(), unit);
                        builder.writeTimeout(duration.toMillis(), unit);
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        // The login API shares the base URL of the current environment but none of
                        // the other clients' settings.
                        retrofitBuilder.baseUrl(resolver1.getRecord().getApiBaseUrl());
                        retrofitBuilder.client(builder.build());
                        Object created = retrofitBuilder.build().create(AuthApi.class);
                        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
                        AuthApi loginApi = (AuthApi) created;
                        TimberLogger logger = AppModule.provideLogger(this.self);
                        return (T) new SmsLoginFlow(dispatcher, authManager, tokenStorage, tokenRefresher,
                                featureToggleSync, idMapper, resolver, loginApi, logger);
                    }
                case 50:
                    {
                        // Case 50 parses habits.json with the single Gson of case 51 into the type
                        // given by HabitsTypeToken; a null result makes the check below throw.
                        FileHelper fileHelper = this.self.createFileStore();
                        Gson gson = this.self.gsonProvider.get();
                        Intrinsics.checkNotNullParameter(gson, "gson");
                        Object parsed = gson.fromJson(fileHelper.readAsset("habits.json"), new HabitsTypeToken().getType());
                        Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                        List list = (List) parsed;
                        return (T) new HabitTemplates(list);
                    }
                case 51:
                    {
                        NetworkModule networkModule = this.self.environment;
                        return (T) new Gson();
                    }
                case 52:
                    {
                        this.self.createLocationProvider();
                        // Case 52: the single review prompt.
                        return (T) new ReviewPromptImpl();
                    }
                case 53:
                    return (T) new TutorialStateImpl();
                case 54:
                    {
                        // Case 54: task_blueprints.json parsed into a list of Blueprint and
                        // wrapped; a literal null document fails as in case 29.
                        FileHelper fileHelper = this.self.createFileStore();
                        Moshi moshi = this.self.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        String json = fileHelper.readAsset("task_blueprints.json");
                        Object parsed = moshi.adapter(Types.newParameterizedType(List.class, Blueprint.class))
                                .fromJson(json);
                        if (parsed == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        List list = (List) parsed;
                        return (T) new BlueprintDataList(list);
                    }
                case 55:
                    // The chat's worker that sends the messages left unsent, on the graph's chat
                    // repository.
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            // Each worker gets the single chat repository of case 25, the same one
                            // the chat session and the data manager use.
                            return new UnsentMessagesWorker(context, parameters, ServiceProvider.this.self.chatRepositoryProvider.get());
                        }
                    };
                case 56:
                    // Case 56: the single patient-hints repository over its API through the
                    // authenticated client, the shared toggles and the IO dispatcher.
                    return (T) new PatientHintsRepositoryImplementation(((NetworkManager) this.self.getNetworkClient().context).create(PatientHintsApi.class),
                            this.self.featureToggleSyncProvider.get(), Dispatchers.getIO());
                case 57:
                    // Case 57: the single calendar repository, shared by everyone who injects it.
                    return (T) new CalendarSharedRepository();
                case 58:
                    {
                        // A habit's goals in the order of FocusOrderComparator's goal mode: the
                        // comparators' chain reversed.
                        AppModule module = this.self;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
                        // The same scoped habits list of case 44 goes to both the loader and the
                        // repository; the goals list of case 43 and the features repository of
                        // case 20 go to the loader.
                        List<LocalHabitData> habits = module.habitsProvider.get();
                        // reversed() flips the whole chain, so the goal the chained comparator
                        // would place first ends up last.
                        Comparator<HabitGoal> order = new DefaultFirstComparator(new SortedItemComparator(new MeasurementComparator())).reversed();
                        HabitTaskLoader loader = new HabitTaskLoader(context, habits, module.goalsProvider.get(), order,
                                module.repositoryProvider.get(), new TimberLogger(), new GoalLabelFormatter(new UserSettings(), module.createHttpHelper()));
                        TasksApi2 api = ((NetworkManager) module.getNetworkClient().context).create(TasksApi2.class);
                        // The tasks API comes through the authenticated client; the repository
                        // gets its own DateTimeHelper and the IO dispatcher.
                        return (T) new InterimGoalsRepositoryImplementation(api, module.createDateFormatter(), habits, loader, Dispatchers.getIO());
                    }
                default:
                    {
                        // An id with no branch, for example 59, fails at once with its number as
                        // the message rather than returning null.
                        throw new AssertionError(id);
                    }
            }
            } catch (java.io.IOException e) {
                // Moshi's checked IOException from the asset branches leaves get() as an unchecked
                // exception carrying it as the cause, since Provider.get declares none.
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}
