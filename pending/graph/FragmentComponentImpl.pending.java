/*
 * The pending parts of unnamed/FragmentComponentImpl.java. Not compiled (it is outside src/main/java).
 * Moved here, text unchanged, from the first commit's FragmentComponentImpl: the inject methods whose fragment does
 * not compile yet (kept out in build/kept-out.txt) or is in no file of the tree, and the imports, fields, constructor
 * lines and SwitchingProvider branches only they need. Each method returns into FragmentComponentImpl (and its
 * fragment's injector into FragmentComponent) when its fragment compiles; what it sets is what that fragment must have.
 *
 * Why each is here (fragment: reason):
 * - another version's: inject(ui.onboardingUi.OnboardingPagerViewFragment) sets ten fields the tree's pager
 *   lacks, of classes in no file (OnboardingFlowController, OnboardingPagesLoader, ...); the build's
 *   FragmentComponentImpl sets the tree's pager's own fields;
 * - in no file of the tree (other versions of the product):
 *   MealLogFragment, DtxtHostFragment, DailyChoiceFragment, LogFluidFragment, PlanCheckoutFragment,
 *   PlanDetailsFragment, PlanIntroFragment, PlanSummaryFragment, PlanHostFragment, PlanOverviewFragment,
 *   PlanInfoFragment, PlanSelectionFragment, PlanStartFragment, SignUpFormFragment, SignUpRegionFragment,
 *   SignUpInfoFragment, SignUpStartFragment, SignUpConsentFragment, SignUpErrorFragment, FluidsEntryFragment,
 *   WeightFragment, BloodSugarFragment, BloodPressureGraphFragment, MeasurementHistoryFragment,
 *   DashboardFragment, DiaryFragment, LessonFragment;
 * - compiles, but stands on no Hilt base in the build (nothing injects it) and lacks the fields set here:
 *   DataExportFragment, LoginFragment,
 *   VerifyAccessKeyExplanationFragment (createActivityHolder and createChatContext are in FragmentComponentImpl);
 * - single lines (at the end) of methods still in FragmentComponentImpl, for fields their fragment lacks.
 */

import com.garvavia.activities.MeasurementActivity;
import com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment;

// FragmentComponentImpl fields (the measurement-timeline adapter provider: only pending screens read it; the
// meal-log navigator's, mealInputProvider with SwitchingProvider id 1, is in FragmentComponentImpl)
    public final Provider<MeasurementTimelineAdapter.AdapterFactory> measurementSessionProvider;

// FragmentComponentImpl constructor, after mealInputProvider
        // Ids 0 and 2 are wrapped in DoubleCheck.provider. The graph, weight, fluids, blood-sugar and
        // meal-log screens injected by this component all read the adapter factory from this one
        // provider.
        this.measurementSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(appModule, this, 2));

// SwitchingProvider.get(), inside "if(i != 1) {", before the AssertionError
                    if(i == 2) {
                        // Builds the factory object itself; its create method runs once per
                        // adapter, with no caching between calls. Each create call asks the module
                        // for two secure stores and one locale utils, and builds a new formatter,
                        // logger and MeasurementBundles.
                        return (T) new MeasurementTimelineAdapter.AdapterFactory() {
                            @Override
                            public final MeasurementTimelineAdapter create(MeasurementSeries series, MeasurementActivity activity, ConfirmationUi ui) {
                                SwitchingProvider switchingProvider = SwitchingProvider.this;
                                // switchingProvider.component and
                                // switchingProvider.outer.component are the same AppModule here.
                                // The enclosing constructor passes its own appModule to both, so
                                // either path reaches the same module.
                                return new MeasurementTimelineAdapter(series, activity, ui, switchingProvider.component.createSecureStore(), MeasurementBundles.INSTANCE, new MeasurementFormatter(switchingProvider.outer.component.createSecureStore(), new FeatureToggleList(switchingProvider.outer.component.createLocaleUtils()), new TimberLogger()), new LazyHolder());
                            }
                        };
                    }

// The inject methods, in the order they stood in FragmentComponentImpl
    @Override
    public final void inject(MealLogFragment mealLogFragment) {
        // Same memoized adapter factory as the weight, fluids, blood-sugar and graph screens. Each
        // fragment injected by this component receives the instance that provider returns, while
        // the measurement repository and session holder are built per call.
        mealLogFragment.adapterFactory = this.measurementSessionProvider.get();
        AppModule appModule = this.component;
        mealLogFragment.measurementRepository = AppModule.createMeasurementRepository(appModule);
        mealLogFragment.sessionHolder = createSessionHolder();
        mealLogFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(DtxtHostFragment dtxtHostFragment) {
        ParentComponent parentComponent = this.parentComponent;
        dtxtHostFragment.syncApi = parentComponent.getRepository();
        dtxtHostFragment.settings = ParentComponent.provideSettings(parentComponent);
        dtxtHostFragment.logSink = AppModule.provideLogger(this.component);
    }

    @Override
    public final void inject(DailyChoiceFragment dailyChoiceFragment) {
        dailyChoiceFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(LogFluidFragment logFluidFragment) {
        logFluidFragment.secureStore = this.component.createSecureStore();
        logFluidFragment.measurementBundles = MeasurementBundles.INSTANCE;
    }

    @Override
    public final void inject(PlanCheckoutFragment planCheckoutFragment) {
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        planCheckoutFragment.userSettings = new UserSettings();
        ParentComponent parentComponent = this.parentComponent;
        // The plan screens get backend and config through the parent component's static provider
        // methods. They get the location provider from the app module, so these values come from
        // two different scopes.
        planCheckoutFragment.backend = ParentComponent.provideBackend(parentComponent);
        planCheckoutFragment.config = ParentComponent.provideConfig(parentComponent);
        planCheckoutFragment.locationProvider = appModule.createLocationProvider();
        planCheckoutFragment.syncStore = appModule.createSyncStore();
    }

    @Override
    public final void inject(PlanDetailsFragment planDetailsFragment) {
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        planDetailsFragment.userSettings = new UserSettings();
        ParentComponent parentComponent = this.parentComponent;
        planDetailsFragment.backend = ParentComponent.provideBackend(parentComponent);
        planDetailsFragment.config = ParentComponent.provideConfig(parentComponent);
        planDetailsFragment.locationProvider = appModule.createLocationProvider();
    }

    @Override
    public final void inject(PlanIntroFragment planIntroFragment) {
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        planIntroFragment.userSettings = new UserSettings();
        ParentComponent parentComponent = this.parentComponent;
        planIntroFragment.backend = ParentComponent.provideBackend(parentComponent);
        planIntroFragment.config = ParentComponent.provideConfig(parentComponent);
        planIntroFragment.locationProvider = appModule.createLocationProvider();
    }

    @Override
    public final void inject(PlanSummaryFragment planSummaryFragment) {
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        planSummaryFragment.userSettings = new UserSettings();
        ParentComponent parentComponent = this.parentComponent;
        planSummaryFragment.backend = ParentComponent.provideBackend(parentComponent);
        planSummaryFragment.config = ParentComponent.provideConfig(parentComponent);
        planSummaryFragment.locationProvider = appModule.createLocationProvider();
        planSummaryFragment.syncApi = parentComponent.getRepository();
        planSummaryFragment.syncStore = appModule.createSyncStore();
        planSummaryFragment.secureStore = appModule.createSecureStore();
        planSummaryFragment.localeUtils = appModule.createLocaleUtils();
    }

    @Override
    public final void inject(PlanHostFragment planHostFragment) {
        this.component.createLocaleUtils();
    }

    @Override
    public final void inject(PlanOverviewFragment planOverviewFragment) {
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        planOverviewFragment.userSettings = new UserSettings();
        ParentComponent parentComponent = this.parentComponent;
        planOverviewFragment.backend = ParentComponent.provideBackend(parentComponent);
        planOverviewFragment.config = ParentComponent.provideConfig(parentComponent);
        planOverviewFragment.locationProvider = appModule.createLocationProvider();
    }

    @Override
    public final void inject(PlanInfoFragment planInfoFragment) {
        planInfoFragment.flowNavigator = new FlowNavigator(getNavController());
        planInfoFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(SignUpFormFragment signUpFormFragment) {
        AppModule appModule = this.component;
        signUpFormFragment.progressAnimationPresenter = new ProgressAnimationPresenter(appModule.analyticsProvider.get());
        signUpFormFragment.dataStorage = appModule.dataStorageProvider.get();
        signUpFormFragment.badgeController = createActivityHolder();
    }

    @Override
    public final void inject(OnboardingPagerViewFragment onboardingPagerViewFragment) {
        AppModule appModule = this.component;
        onboardingPagerViewFragment.settingsRepository = appModule.settingsRepositoryProvider.get();
        appModule.getRepository();
        EventLogger2 sessionStore = appModule.analyticsProvider.get();
        onboardingPagerViewFragment.onboardingTracker = new OnboardingTracker(sessionStore);
        onboardingPagerViewFragment.sessionHolder = createSessionHolder();
        TimberLogger flowLogger = new TimberLogger();
        UserRepository userRepository = appModule.getRepository();
        OnboardingRepository onboardingRepository = AppModule.createOnboardingRepository(appModule);
        // The flow controller gets its own UserRepository from getRepository(), separate from the
        // earlier getRepository() call above.
        onboardingPagerViewFragment.flowController = new OnboardingFlowController(flowLogger, userRepository, onboardingRepository);
        NavController navController = getNavController();
        onboardingPagerViewFragment.flowNavigator = new FlowNavigator(navController);
        // The fragment's pages loader and the presenter's loader below are two separate
        // OnboardingPagesLoader instances. Each has its own lazy reference to
        // onboardingPagesProvider and its own logger; they share nothing but that provider.
        Lazy pages = DoubleCheck.lazy(appModule.onboardingPagesProvider);
        TimberLogger pagesLogger = new TimberLogger();
        onboardingPagerViewFragment.pagesLoader = new OnboardingPagesLoader(pages, pagesLogger);
        Lazy presenterPages = DoubleCheck.lazy(appModule.onboardingPagesProvider);
        TimberLogger presenterLogger = new TimberLogger();
        OnboardingPagesLoader presenterPagesLoader = new OnboardingPagesLoader(presenterPages, presenterLogger);
        SeriesService seriesService = appModule.createSeriesService();
        MediaLoader mediaLoader = new MediaLoader(4);
        onboardingPagerViewFragment.pagerPresenter = new OnboardingPagerPresenter(presenterPagesLoader, seriesService, mediaLoader);
        DataStorage dataStorage = appModule.createDataStorage();
        onboardingPagerViewFragment.dataSaver = new OnboardingDataSaver(dataStorage);
        onboardingPagerViewFragment.workManager = appModule.workManagerProvider.get();
        onboardingPagerViewFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(SignUpRegionFragment signUpRegionFragment) {
        signUpRegionFragment.localeUtils = this.component.createLocaleUtils();
        signUpRegionFragment.badgeController = createActivityHolder();
    }

    @Override
    public final void inject(SignUpInfoFragment signUpInfoFragment) {
        signUpInfoFragment.dataStorage = this.component.dataStorageProvider.get();
    }

    @Override
    public final void inject(FluidsEntryFragment fluidsEntryFragment) {
        fluidsEntryFragment.adapterFactory = this.measurementSessionProvider.get();
        fluidsEntryFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(WeightFragment weightFragment) {
        weightFragment.adapterFactory = this.measurementSessionProvider.get();
        weightFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(SignUpStartFragment signUpStartFragment) {
        signUpStartFragment.badgeController = createActivityHolder();
    }

    @Override
    public final void inject(SignUpConsentFragment signUpConsentFragment) {
        ParentComponent parentComponent = this.parentComponent;
        signUpConsentFragment.syncApi = parentComponent.getRepository();
        signUpConsentFragment.settings = ParentComponent.provideSettings(parentComponent);
    }

    @Override
    public final void inject(SignUpErrorFragment signUpErrorFragment) {
        signUpErrorFragment.settings = ParentComponent.provideSettings(this.parentComponent);
    }

    @Override
    public final void inject(PlanSelectionFragment planSelectionFragment) {
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        planSelectionFragment.userSettings = new UserSettings();
        ParentComponent parentComponent = this.parentComponent;
        planSelectionFragment.backend = ParentComponent.provideBackend(parentComponent);
        planSelectionFragment.config = ParentComponent.provideConfig(parentComponent);
        planSelectionFragment.locationProvider = appModule.createLocationProvider();
    }

    @Override
    public final void inject(MeasurementHistoryFragment measurementHistoryFragment) {
        // Uses only the app module. This is one of the few inject methods that never looks up the
        // NavController, so it can run before the fragment is inside a nav host.
        measurementHistoryFragment.subscriptionClient = AppModule.createSubscriptionClient(this.component);
    }

    @Override
    public final void inject(DashboardFragment dashboardFragment) {
        AppModule appModule = this.component;
        dashboardFragment.logSink = AppModule.provideLogger(appModule);
        dashboardFragment.userRepository = appModule.getRepository();
        dashboardFragment.clock = createClock();
        dashboardFragment.deeplinkRouter = createScreenDeps();
        dashboardFragment.sessionPreferences = (SessionPreferences) appModule.authManagerProvider.get();
    }

    @Override
    public final void inject(DiaryFragment diaryFragment) {
        AppModule appModule = this.component;
        diaryFragment.logSink = AppModule.provideLogger(appModule);
        diaryFragment.userRepository = appModule.getRepository();
        diaryFragment.clock = createClock();
        diaryFragment.deeplinkRouter = createScreenDeps();
        diaryFragment.sessionPreferences = (SessionPreferences) appModule.authManagerProvider.get();
        diaryFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(LessonFragment lessonFragment) {
        lessonFragment.workManager = this.component.workManagerProvider.get();
        lessonFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(PlanStartFragment planStartFragment) {
        AppModule appModule = this.component;
        planStartFragment.onboardingTracker = new OnboardingTracker(appModule.analyticsProvider.get());
        planStartFragment.localeUtils = appModule.createLocaleUtils();
    }

// ---- Fragments in the build that stand on no Hilt base (nothing injects them) and lack the fields these set.
// Their imports, then the methods, then the helpers only they (and the pending methods above) call.
import com.garvavia.feature.data_export.DataExportFragment;
import com.garvavia.login.LoginFragment;
import com.garvavia.ui.verifyaccesscode.VerifyAccessKeyExplanationFragment;

    @Override
    public final void inject(DataExportFragment dataExportFragment) {
        // Needs the NavController, so this fragment must already be attached under a nav host when
        // it is injected.
        dataExportFragment.viewModel = new FlagStateHolder(getNavController());
    }

    @Override
    public final void inject(LoginFragment loginFragment) {
        // Stays here: LoginFragment, in no file of the first commit, is written from its callers as the log-in's
        // NavHostFragment; no file reads the fields set here, and LoginPresenter is in no file.
        loginFragment.loginPresenter = new LoginPresenter(this.parentComponent.context, createClock());
        // Casts the value from authManagerProvider.get() to SessionPreferences. A different runtime type
        // fails here with ClassCastException before loginFragment.userSettings is assigned.
        loginFragment.sessionPreferences = (SessionPreferences) this.component.authManagerProvider.get();
        loginFragment.userSettings = new UserSettings();
    }

    @Override
    public final void inject(VerifyAccessKeyExplanationFragment verifyAccessKeyExplanationFragment) {
        // Stays here: no graph, route or call leads to this fragment, and FlowNavigator is in no file.
        verifyAccessKeyExplanationFragment.syncApi = this.parentComponent.getRepository();
        NavController navController = getNavController();
        verifyAccessKeyExplanationFragment.flowNavigator = new FlowNavigator(navController);
    }

// ---- Lines of inject methods still in FragmentComponentImpl whose fragment in the build has no such field
// (the fragment works without it); each goes back into its method when the fragment takes it.

// inject(EmailLoginFragment)
        emailLoginFragment.presenter = new OnboardingSummaryPresenter(parentComponent.context, getNavController(), createClock());

// inject(CreateGoalFragment)
        createGoalFragment.syncApi = this.parentComponent.getRepository();
        createGoalFragment.imageLoader = this.component.imageLoaderProvider.get();

// inject(ChatsListFragment) (the fragment's dateFormatter is set from createDateFormatter instead)
        chatsListFragment.sessionHolder = createSessionHolder();

// inject(ChatHostFragment)
        chatHostFragment.analytics = new ScreenTracker(appModule.analyticsProvider.get());
        chatHostFragment.chatSettings = createChatContext();

// inject(MealPlansFragment)
        mealPlansFragment.lazyListStateAdapter = new LazyListStateAdapter(getNavController());

// inject(ChatFragment)
        chatFragment.screenTracker = new ScreenTracker(appModule.analyticsProvider.get());
        chatFragment.syncStore = appModule.createSyncStore();
        appModule.settingsRepositoryProvider.get();
        chatFragment.syncApi = this.parentComponent.getRepository();
        chatFragment.workManager = appModule.workManagerProvider.get();
        chatFragment.inAppMessagesHandler = createChatContext();
        // The formatter gets its own createSyncStore() result. This call is separate from the one
        // assigned to chatFragment.syncStore above.
        chatFragment.sectionSummaryFormatter = new SectionSummaryFormatter(appModule.createSyncStore(), appModule.createLocaleUtils());
        chatFragment.goalsDao = appModule.goalsDaoProvider.get();
        chatFragment.logger = new TimberLogger();

// inject(EditGoalFragment)
        editGoalFragment.syncApi = this.parentComponent.getRepository();
        editGoalFragment.imageLoader = this.component.imageLoaderProvider.get();

// inject(ReviewGoalFragment)
        reviewGoalFragment.syncApi = this.parentComponent.getRepository();

// inject(DiscoverWebViewFragment)
        discoverWebViewFragment.syncApi = this.parentComponent.getRepository();
