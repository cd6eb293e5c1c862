/*
 * Fills the fields of many screen fragments, one inject method per fragment type, from two shared
 * graphs. The app-wide module (component) supplies services, and the activity-level parent
 * (parentComponent) supplies the host activity, its repository and its settings. Most screens also
 * get small navigator objects built on the spot around the NavController that getNavController
 * looks up from the one fragment this component was created for. Each inject call therefore needs
 * that fragment to sit inside a navigation host already, or the lookup throws. Three bindings come
 * from the nested SwitchingProvider, chosen by an integer id: the chat and measurement adapter
 * factories are memoized per component, and the meal-log navigator is rebuilt on every get.
 * Helpers such as createScreenDeps, createPrescriptionRepository and createSessionHolder build new
 * objects on each call and are shared by several inject methods.
 */
package unnamed;

import com.garvavia.activities.MeasurementActivity;
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment;
import com.garvavia.ui.cameraUi.MealLogEntryPointFragment;
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.garvavia.appointments.ui.details.AppointmentDetailsFragment;
import com.garvavia.appointments.ui.list.AppointmentsFragment;
import com.garvavia.discover.recipes.search.RecipesSearchFragment;
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment;
import com.garvavia.discover.recipes.result.RecipesFragment;
import com.garvavia.discover.webview.DiscoverWebViewFragment;
import com.garvavia.discover.webviewContent.CourseWebViewFragment;
import com.garvavia.goals.edit.ui.EditGoalFragment;
import com.garvavia.ui.home.HomeFragment;
import com.garvavia.goals.review.fragment.ReviewGoalFragment;
import com.garvavia.goals.review.fragment.GoalsReviewFragment;
import com.garvavia.goals.explainer.goalLevel.GoalLevelExplainerFragment;
import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment;
import com.garvavia.discover.articles.ArticlesFragment;
import com.garvavia.discover.DiscoverFragment;
import com.garvavia.settings.SettingsFragment;
import com.garvavia.bluetoothDevice.ui.BluetoothFragment;
import com.garvavia.chat.ChatFragment;
import com.garvavia.chat.old.ChatHostFragment;
import com.garvavia.chat.old.ChatsListFragment;
import com.garvavia.chatDetails.ui.ChatDetailsFragment;
import com.garvavia.createGoal.CreateGoalFragment;
import com.garvavia.deleteAccount.DeleteAccountFragment;
import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment;
import com.garvavia.digaReprescription.ui.digaSelection.DiGASelectionFragment;
import com.garvavia.digaReprescription.ui.represcriptionSuccess.RePrescriptionSuccessFragment;
import com.garvavia.discover.courseOverview.CourseOverviewFragment;
import com.garvavia.discover.mealPlans.MealPlanWeekFragment;
import com.garvavia.discover.mealPlans.MealPlansFragment;
import com.garvavia.discover.recipes.filter.RecipesFilterFragment;
import com.garvavia.feature.data_export.DataExportFragment;
import com.garvavia.feature.dietTrends.DietTrendsFragment;
import com.garvavia.ui.nutritionCompassUi.NutritionCompassFeedbackFragment;
import com.garvavia.feature.doctor_report.DoctorReportFragment;
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportFragment;
import com.garvavia.forceUpdate.ForceAppUpdateFragment;
import com.garvavia.goals.GoalsFragment;
import com.garvavia.habits.HabitsFragment;
import com.garvavia.login.LoginFragment;
import com.garvavia.login.emailLogin.EmailLoginFragment;
import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment;
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment;
import com.garvavia.login.prelogin.PreLoginFragment;
import com.garvavia.onboarding.OnboardingNavigator;
import com.garvavia.onboarding.model.OnboardingFlowModel;
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment;
import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment;
import com.garvavia.ui.introUi.ClassicIntroFragment;
import com.garvavia.ui.introUi.DtxIntroFragment;
import com.garvavia.ui.main.mainContainer.MainContainerFragment;
import com.garvavia.ui.remindersUI.EditRemindersFragment;
import com.garvavia.ui.settingsUi.regulatory.RegulatoryFragment;
import com.garvavia.ui.settingsUi.supportAndFeedback.SendFeedbackAndSupportFragment;
import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment;
import com.garvavia.ui.verifyaccesscode.AccessKeyInputFragment;
import com.garvavia.ui.prescriptionSelection.PrescriptionSelectionFragment;
import com.garvavia.ui.verifyaccesscode.VerifyAccessKeyExplanationFragment;

import java.util.ArrayList;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.garvavia.google_fit.ui.GoogleFitFragment;
import com.garvavia.ui.userImage.UserImageFragment;
import com.garvavia.tac_oviva.TermsAndConditionsFragment;
import com.garvavia.ui.progress.ProgressFragment;
import com.garvavia.dietPreference.DietaryPreferencesFragment;
import com.garvavia.feature.measurement.charts.MeasurementChartFragment;
import com.garvavia.signup.ui.SignUpFragment;
import com.garvavia.signup.ui.SignUpTroubleShootFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import unnamed.pending.*;

/**
 * Bound to exactly one fragment instance. All fields are final and set once in the constructor, so
 * every inject method and helper on this instance works against the same module, parent and
 * fragment.
 */
public final class FragmentComponentImpl extends FragmentComponent implements DtxOnboardingPagerInjector {
    /**
     * The app-level module. Fields such as analyticsProvider and imageLoaderProvider are read with
     * get(), and static helpers such as AppModule.provideLogger(component) take the module as
     * their argument.
     */
    public final AppModule component;
    /**
     * Its context field is the host FragmentActivity. That context is used for activity-bound
     * objects (LocaleProvider, UrlLauncher, intent factories), alongside its getRepository()
     * result and ParentComponent.provideSettings(parentComponent).
     */
    public final ParentComponent parentComponent;
    /**
     * The starting point for every NavController lookup in getNavController and for the
     * requireActivity calls that build ToastPresenter.
     */
    public final Fragment fragment;
    public final MixedUtils fragmentFactory;
    /**
     * Memoized by DoubleCheck, so the first get() builds the chat adapter factory and every later
     * get() on this component returns that same factory.
     */
    public final Provider<ChatMessageAdapter.Factory> chatPresenterProvider;
    /**
     * Memoized the same way: the measurement timeline adapter factory is created once, on the
     * first get(), and then reused.
     */
    public final Provider<MeasurementTimelineAdapter.AdapterFactory> measurementSessionProvider;
    /**
     * Kept as the raw SwitchingProvider type rather than Provider<MealLogNavigator>, so each reader
     * casts the result of get() to MealLogNavigator itself.
     */
    public final SwitchingProvider mealInputProvider;

    /**
     * Only appModule, parentComponent, mixedUtils and fragment are kept in fields. The three
     * providers are created here, but none of them builds its object until its first get().
     */
    public FragmentComponentImpl(AppModule appModule, RetainedComponent componentRoot, ParentComponent parentComponent, LoggerModule loggerModule, AppUtils appUtils, DependencyHolder dependencyHolder, AnalyticsEvents analyticsEvents, MixedUtils mixedUtils, AppUtilities appUtilities, BulletinBinder bulletinBinder, ConfigHolder configHolder, Fragment fragment) {
        this.component = appModule;
        this.parentComponent = parentComponent;
        this.fragment = fragment;
        this.fragmentFactory = mixedUtils;
        // Id 0 selects the chat branch in SwitchingProvider.get(). The SwitchingProvider itself
        // does no work when constructed.
        this.chatPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appModule, this, 0));
        // The graph screens injected by this component all read the adapter factory from this one provider.
        this.measurementSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(appModule, this, 2));
        // Id 1 is not passed through DoubleCheck.provider, so every get() on this provider runs
        // SwitchingProvider.get() again. That builds a new MealLogNavigatorImpl each time and
        // repeats the NavController lookup at that moment.
        this.mealInputProvider = new SwitchingProvider<>(appModule, this, 1);
    }

    @Override
    public final void inject(AppointmentsFragment appointmentsFragment) {
        // Each inject call looks up the NavController afresh and wraps it in a new AppNavigator,
        // so a re-injected fragment gets a new navigator.
        appointmentsFragment.viewModelFactory = new AppNavigator(getNavController());
    }

    @Override
    public final void inject(OnboardingWelcomeFragment onboardingWelcomeFragment) {
        AppModule appModule = this.component;
        // getRepository() on the module is called again for each screen that needs it.
        onboardingWelcomeFragment.userRepository = appModule.getRepository();
        // The event logger is fetched from analyticsProvider at injection time, and the fragment
        // keeps that value rather than the provider.
        onboardingWelcomeFragment.eventLogger = appModule.analyticsProvider.get();
        // The welcome, summary and classic pager screens all use OnboardingNavigator around the
        // NavController, but each screen gets its own instance.
        onboardingWelcomeFragment.navigator = new OnboardingNavigator(getNavController());
    }

    @Override
    public final void inject(DeleteAccountFragment deleteAccountFragment) {
        deleteAccountFragment.viewModelFactory = new AppNavigator(getNavController());
    }

    @Override
    public final void inject(ChatDetailsFragment chatDetailsFragment) {
        // The parent's getRepository() result feeds many screens under different field names
        // (bulletin, syncApi, viewModelFactory, informationBulletin). getNetworkSettings also
        // returns it, typed as ToastPresenter.
        chatDetailsFragment.bulletin = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(DoctorReportFragment doctorReportFragment) {
        // A new ReportNavigator per injection, over the NavController found at that moment.
        doctorReportFragment.navigator = new ReportNavigator(getNavController());
    }

    @Override
    public final void inject(DisplayDoctorsReportFragment displayDoctorsReportFragment) {
        // ProdEnvironmentFactory.create() is called on each injection here, as it is for the DTx
        // and classic intro screens.
        displayDoctorsReportFragment.environment = ProdEnvironmentFactory.create();
        // ConsentStateHolder around the NavController is also what the recipe search screen
        // receives.
        displayDoctorsReportFragment.consentStateHolder = new ConsentStateHolder(getNavController());
        // The same static logger helper is used for the home, chat-list, root redirect and main
        // container screens.
        displayDoctorsReportFragment.logSink = AppModule.provideLogger(this.component);
    }

    @Override
    public final void inject(AppointmentDetailsFragment appointmentDetailsFragment) {
        appointmentDetailsFragment.flagStateHolder = new FlagStateHolder(getNavController());
        // ParentComponent.provideSettings is static and takes the parent, so its result depends
        // only on that parent instance.
        appointmentDetailsFragment.externalNavigationHandler = ParentComponent.provideSettings(this.parentComponent);
    }

    @Override
    public final void inject(RegulatoryFragment regulatoryFragment) {
        regulatoryFragment.settings = ParentComponent.provideSettings(this.parentComponent);
        // The screen opens its links through the activity (UrlLauncher), which nothing else hands it.
        regulatoryFragment.urlLauncher = new UrlLauncher(this.parentComponent.context);
    }

    @Override
    public final void inject(SupportAndFeedbackFragment supportAndFeedbackFragment) {
        ConfigModule deviceInfo = this.component.userSessionState;
        // A new UserSettings is built for this screen on each injection.
        supportAndFeedbackFragment.viewModelFactory = new UserSettings();
        // The second field gets a SupportFeedbackHolder around the NavController, separate from
        // the UserSettings in viewModelFactory.
        supportAndFeedbackFragment.viewModel = new SupportFeedbackHolder(getNavController());
    }

    @Override
    public final void inject(SendFeedbackAndSupportFragment sendFeedbackAndSupportFragment) {
        // Assigned through the setter rather than the field, unlike the other screens.
        sendFeedbackAndSupportFragment.setViewModelFactory(this.parentComponent.getRepository());
        // The message's view model: sent through the graph's client (FeedbackService) with the app's version and device id.
        DeviceIdentityProvider deviceIds = this.component.deviceDataStorageProvider.get();
        // The cast requires getNetworkClient().context to be a NetworkManager, or injection fails
        // here with a ClassCastException. deviceIds is fetched now, but the method reference
        // defers each getDeviceId() call until the request builder invokes it.
        sendFeedbackAndSupportFragment.viewModelProviderFactory = new SupportAndFeedbackViewModelFactory(new FeedbackSender(
                ((NetworkManager) this.component.getNetworkClient().context).create(FeedbackService.class),
                new FeedbackRequestBuilder("1.81.0", deviceIds::getDeviceId)), new AppNavigator(getNavController()));
    }

    @Override
    public final void inject(AccessCodeFragment accessCodeFragment) {
        ParentComponent parentComponent = this.parentComponent;
        // The same provideSettings result also backs legacyNavigator on this screen.
        accessCodeFragment.legacyNavigator = ParentComponent.provideSettings(parentComponent);
        accessCodeFragment.navigator = new FragmentLauncher(getNavController());
        parentComponent.getRepository();
        // Dispatchers.getIO() is the shared IO dispatcher, the same object the waist circumference
        // screen receives.
        accessCodeFragment.dispatcher = Dispatchers.getIO();
        // Both helpers build new objects on each call, so this view model factory shares neither
        // its repository nor its logger wrapper with the DiGA selection screen.
        accessCodeFragment.viewModelFactory = new AccessCodeViewModelFactory(createPrescriptionRepository(), createAnalyticsLogger());
    }

    @Override
    public final void inject(DiGASelectionFragment diGASelectionFragment) {
        diGASelectionFragment.navigator = new DiGASelectionNavigator(getNavController());
        this.parentComponent.getRepository();
        // The cast requires logoutHandlerProvider.get() to return a SuspendBooleanCallback, or the
        // injection throws a ClassCastException.
        diGASelectionFragment.viewModelFactory = new DiGASelectionViewModelFactory(createPrescriptionRepository(), createAnalyticsLogger(),
                (SuspendBooleanCallback) this.component.logoutHandlerProvider.get());
    }

    @Override
    public final void inject(RePrescriptionSuccessFragment rePrescriptionSuccessFragment) {
        AppModule appModule = this.component;
        // The NavigatorWrapper gets 0 as its leading int here, while the daily nutrition insights
        // screen passes 2. The StringProvider is bound to the host activity rather than to the
        // application context.
        rePrescriptionSuccessFragment.viewModelFactory = new RePrescriptionSuccessViewModelFactory(new TimberLogger(), Dispatchers.getIO(),
                new AppConfigProvider(appModule.getRepository()), new NavigatorWrapper(0, getNavController()), createPrescriptionRepository(),
                appModule.createDateFormatter(), new StringProvider(this.parentComponent.context));
        // The logout handler is requested a second time here, separately from any one held inside
        // the view model factory.
        rePrescriptionSuccessFragment.logoutRepository = (SuspendBooleanCallback) appModule.logoutHandlerProvider.get();
    }

    /** The re-prescription's DiGAs and licences (the DiGA sign-up's repository) with the features configuration. */
    public final PrescriptionRepository createPrescriptionRepository() {
        AppModule appModule = this.component;
        // Both arguments are obtained anew on each call, so every caller, such as the access code,
        // DiGA selection or success screen, gets its own repository.
        return new PrescriptionRepository(AppModule.provideDigaSignupRepository(appModule), appModule.getRepository());
    }

    /** The re-prescription screens' analytics: the graph's event logger. */
    public final AnalyticsLogger createAnalyticsLogger() {
        // The tracker is read from the provider once, when the logger is created. The lambda then
        // returns that same tracker on every call, so later provider results never reach this
        // logger.
        EventLogger2 tracker = this.component.analyticsProvider.get();
        return () -> tracker;
    }

    @Override
    public final void inject(EmailLoginFragment emailLoginFragment) {
        ParentComponent parentComponent = this.parentComponent;
        // The login screen gets the parent's repository and settings, and builds nothing of its
        // own.
        emailLoginFragment.informationBulletin = parentComponent.getRepository();
        emailLoginFragment.loginNavigator = ParentComponent.provideSettings(parentComponent);
    }

    @Override
    public final void inject(PrescriptionSelectionFragment prescriptionSelectionFragment) {
        // CacheFileProvider here is constructed from the NavController alone.
        prescriptionSelectionFragment.cacheFileProvider = new CacheFileProvider(getNavController());
    }

    @Override
    public final void inject(AccessKeyInputFragment accessKeyInputFragment) {
        // The settings object is assigned to a field named viewModelFactory. The types line up, as
        // the code compiles.
        accessKeyInputFragment.viewModelFactory = ParentComponent.provideSettings(this.parentComponent);
    }

    @Override
    public final void inject(GoalsFragment goalsFragment) {
        // The goals list and the goals review both get a GoalsNavigator around the NavController.
        goalsFragment.viewModelFactory = new GoalsNavigator(getNavController());
    }

    @Override
    public final void inject(HabitsFragment habitsFragment) {
        NavController navController = getNavController();
        // PresenterState is created with 0 and gets its presenter field set before it is handed to
        // the fragment, so the fragment never sees it without a NavController.
        PresenterState presenterState = new PresenterState(0);
        presenterState.presenter = navController;
        habitsFragment.presenterState = presenterState;
    }

    @Override
    public final void inject(ForceAppUpdateFragment forceAppUpdateFragment) {
        forceAppUpdateFragment.viewModelFactory = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(OnboardingSummaryFragment onboardingSummaryFragment) {
        // The summary screen gets an OnboardingNavigator in a field named analytics.
        onboardingSummaryFragment.bulletin = this.parentComponent.getRepository();
        onboardingSummaryFragment.analytics = new OnboardingNavigator(getNavController());
    }

    @Override
    public final void inject(CreateGoalFragment createGoalFragment) {
        createGoalFragment.navigator = new SettingsState(getNavController());
        // ThemeWrapper.INSTANCE is a single shared object, so every create-goal screen gets the
        // same one.
        createGoalFragment.themeProvider = ThemeWrapper.INSTANCE;
    }

    @Override
    public final void inject(ChatsListFragment chatsListFragment) {
        AppModule appModule = this.component;
        // The chat repository comes from the module's provider at injection time.
        chatsListFragment.chatActions = appModule.chatRepositoryProvider.get();
        // createChatContext looks up the NavController and builds a new DeeplinkRouter through
        // createScreenDeps, so this line does that work once per injection.
        chatsListFragment.chatFilter = createChatContext();
        // The image loader provider's value is stored in the field named userSession.
        chatsListFragment.userSession = appModule.imageLoaderProvider.get();
        // The list's dates (its field dateFormatter); the graph's line set sessionHolder, which the fragment lacks.
        chatsListFragment.dateFormatter = appModule.createDateFormatter();
        // createLocaleUtils() is stored in the field named imageLoader.
        chatsListFragment.imageLoader = appModule.createLocaleUtils();
        // The notifier is built directly from the application context held by
        // application context module, not from the host activity in parentComponent.context.
        chatsListFragment.chatSettings = new FitPermissionNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(appModule.component));
    }

    /**
     * A new handler on each call, built from four things: the current NavController, a fresh
     * DeeplinkRouter (which captures the auth and analytics values at this moment), the parent's
     * settings and the module logger.
     */
    public final InAppMessagesHandler createChatContext() {
        return new InAppMessagesHandler(getNavController(), createScreenDeps(), ParentComponent.provideSettings(this.parentComponent), AppModule.provideLogger(this.component));
    }

    @Override
    public final void inject(ChatHostFragment chatHostFragment) {
        AppModule appModule = this.component;
        AppModule.provideLogger(appModule);
        // Like the chat list, the chat host gets a notifier on the application context rather than
        // the host activity.
        chatHostFragment.notificationHelper = new FitPermissionNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(appModule.component));
    }

    @Override
    public final void inject(CourseOverviewFragment courseOverviewFragment) {
        // Releaser around the NavController is also used for the edit reminders and edit goal
        // screens.
        courseOverviewFragment.viewModelFactory = new Releaser(getNavController());
        // The parent's repository becomes this screen's repository field.
        courseOverviewFragment.repository = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(MealPlanWeekFragment mealPlanWeekFragment) {
        // The meal plan week's navigator: the first commit's MealPlanWeekNavigator, in no file, is the graph's ContentNavigator.
        mealPlanWeekFragment.viewModelFactory = new ContentNavigator(getNavController());
    }

    @Override
    public final void inject(DietTrendsFragment dietTrendsFragment) {
        // ContextConfig pairs the host activity with the NavController.
        dietTrendsFragment.contextConfig = new ContextConfig(this.parentComponent.context, getNavController());
    }

    @Override
    public final void inject(NutritionCompassFeedbackFragment nutritionCompassFeedbackFragment) {
        // ImageAnalyticsHelper here takes only the NavController.
        nutritionCompassFeedbackFragment.imageAnalyticsHelper = new ImageAnalyticsHelper(getNavController());
    }

    @Override
    public final void inject(DtxIntroFragment dtxIntroFragment) {
        // A new DtxIntroNavigator per injection; the environment comes from the same factory as
        // the classic intro.
        dtxIntroFragment.introNavigator = new DtxIntroNavigator(getNavController());
        dtxIntroFragment.environment = ProdEnvironmentFactory.create();
    }

    @Override
    public final void inject(MobileNumberVerificationFragment mobileNumberVerificationFragment) {
        // createMobileNumberHandler also builds a new EventChannelNavigator through createClock,
        // so each injection gets its own pair.
        mobileNumberVerificationFragment.mobileNumberHandler = createMobileNumberHandler();
    }

    @Override
    public final void inject(MealPlansFragment mealPlansFragment) {
    }

    /**
     * Written with its full package name because its simple name matches the imported
     * MealPlansFragment. Overload resolution keeps the two inject methods apart by their parameter
     * types.
     */
    @Override
    public final void inject(com.garvavia.discover.generativeMealPlan.MealPlansFragment mealPlansFragment) {
        // PresenterCallback is constructed over the NavController.
        mealPlansFragment.presenterCallback = new PresenterCallback(getNavController());
    }

    @Override
    public final void inject(RecipesFilterFragment recipesFilterFragment) {
        // A new RecipesFilterNavigator per injection.
        recipesFilterFragment.navigator = new RecipesFilterNavigator(getNavController());
    }

    @Override
    public final void inject(RecipesFragment recipesFragment) {
        // RecipesHolder wraps the NavController for the results screen.
        recipesFragment.recipesHolder = new RecipesHolder(getNavController());
    }

    @Override
    public final void inject(CategorizedRecipesFragment categorizedRecipesFragment) {
        // ContentNavigator is shared in kind with the meal plan week and goal level explainer
        // screens, but each gets its own instance.
        categorizedRecipesFragment.contentNavigator = new ContentNavigator(getNavController());
        categorizedRecipesFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(ChatFragment chatFragment) {
        AppModule appModule = this.component;
        // The features repository from the module becomes the chat's user data storage.
        chatFragment.userDataStorage = appModule.getRepository();
        // providePreferencesRepository is called twice in this method: once for this field and
        // once for the ChatTitleFormatter below.
        chatFragment.preferencesStore = AppModule.providePreferencesRepository(appModule);
        chatFragment.chatManager = appModule.dataManagerProvider.get();
        chatFragment.analyticsTracker = new AnalyticsTracker(appModule.analyticsProvider.get());
        // The cast requires environmentMonitorProvider.get() to return a NetworkStatusMonitor, or
        // the injection throws a ClassCastException.
        chatFragment.connectivityMonitor = (NetworkStatusMonitor) appModule.environmentMonitorProvider.get();
        chatFragment.chatTitleFormatter = new ChatTitleFormatter(AppModule.providePreferencesRepository(appModule));
        // The memoized factory, so every ChatFragment injected by this component shares one
        // adapter factory.
        chatFragment.messageAdapterFactory = this.chatPresenterProvider.get();
        appModule.createDataStorage();
        chatFragment.imageLoader = appModule.imageLoaderProvider.get();
        chatFragment.logger = new TimberLogger();
        // This screen holds the NavController itself, not a navigator wrapping it.
        chatFragment.notificationNavigator = getNavController();
    }

    @Override
    public final void inject(ClassicIntroFragment classicIntroFragment) {
        // AppNavigator is also used for the appointments list and the delete account screen.
        classicIntroFragment.navigator = new AppNavigator(getNavController());
        classicIntroFragment.environment = ProdEnvironmentFactory.create();
    }

    @Override
    public final void inject(EditRemindersFragment editRemindersFragment) {
        this.parentComponent.getRepository();
        // The edit reminders screen gets a Releaser around the NavController as its view model
        // factory.
        editRemindersFragment.viewModelFactory = new Releaser(getNavController());
    }

    @Override
    public final void inject(EditGoalFragment editGoalFragment) {
        // A new Releaser per injection, held in the field named releaser.
        editGoalFragment.releaser = new Releaser(getNavController());
    }

    @Override
    public final void inject(HomeFragment homeFragment) {
        ParentComponent parentComponent = this.parentComponent;
        // A new DeeplinkRouter, which captures the auth and analytics values at this moment.
        homeFragment.deeplinkRouter = createScreenDeps();
        homeFragment.syncApi = parentComponent.getRepository();
        homeFragment.logSink = AppModule.provideLogger(this.component);
        // Three collaborators are built here against the host activity: the UrlNavigator, the
        // MeasurementIntentFactory it wraps (using the shared MeasurementBundles.INSTANCE) and the
        // settings they share.
        homeFragment.presenterCallbackHolder = new UrlNavigator(parentComponent.context, getNavController(), new MeasurementIntentFactory(parentComponent.context, MeasurementBundles.INSTANCE), ParentComponent.provideSettings(parentComponent));
        // A separate intent factory, also bound to the host activity.
        homeFragment.sessionNavigatorHolder = new MeasurementIntentFactory2(parentComponent.context);
    }

    @Override
    public final void inject(ReviewGoalFragment reviewGoalFragment) {
        // Same FlagStateHolder construction as the appointment details screen.
        reviewGoalFragment.flagStateHolder = new FlagStateHolder(getNavController());
    }

    @Override
    public final void inject(ActivityGraphFragment activityGraphFragment) {
        // All graph screens of this component share the one memoized adapter factory.
        activityGraphFragment.adapterFactory = this.measurementSessionProvider.get();
        activityGraphFragment.unitPreferences = this.parentComponent.getRepository();
        // The measurement repository comes from the static module helper on each injection.
        activityGraphFragment.dataSource = AppModule.provideMeasurementSyncRepository(this.component);
    }

    /** The goals review's navigator is the goal screens' GoalsNavigator (the pending text's StateWrapper is another version's). */
    @Override
    public final void inject(GoalsReviewFragment goalsReviewFragment) {
        // A new GoalsNavigator per injection, over the NavController found at that moment.
        goalsReviewFragment.stateWrapper = new GoalsNavigator(getNavController());
        goalsReviewFragment.syncApi = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(DailyNutritionInsightsFragment dailyNutritionInsightsFragment) {
        // The ViewModel is scoped to this fragment's ViewModelStore: the first get() creates it,
        // and later injections while that store lives return the same instance. Reading the store
        // from a detached fragment throws IllegalStateException.
        dailyNutritionInsightsFragment.viewModel = new ViewModelProvider(dailyNutritionInsightsFragment).get(DailyNutritionInsightsViewModel.class);
        // NavigatorWrapper gets 2 here, not the 0 that the re-prescription success screen passes.
        dailyNutritionInsightsFragment.navigator = new NavigatorWrapper(2, getNavController());
    }

    @Override
    public final void inject(GoalLevelExplainerFragment goalLevelExplainerFragment) {
        // A ContentNavigator, the same kind as on the categorized recipes screen.
        goalLevelExplainerFragment.contentNavigator = new ContentNavigator(getNavController());
    }

    @Override
    public final void inject(MeasurementChartFragment measurementChartFragment) {
        ParentComponent parentComponent = this.parentComponent;
        // Both the presenter and MeasurementEditIntents are bound to the host activity, not to the
        // application context.
        measurementChartFragment.viewModelFactory = new MeasurementChartPresenter(parentComponent.context, getNavController(), new MeasurementEditIntents(parentComponent.context));
    }

    @Override
    public final void inject(DietaryPreferencesFragment dietaryPreferencesFragment) {
        // The parent's repository serves as this screen's view model factory.
        dietaryPreferencesFragment.viewModelFactory = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(ProgressFragment progressFragment) {
        // ProgressPresenter is built from the host activity and the NavController.
        progressFragment.progressPresenter = new ProgressPresenter(this.parentComponent.context, getNavController());
    }

    @Override
    public final void inject(DiscoverFragment discoverFragment) {
        discoverFragment.syncApi = this.parentComponent.getRepository();
        // SyncManager is constructed around the NavController.
        discoverFragment.syncManager = new SyncManager(getNavController());
    }

    @Override
    public final void inject(ArticlesFragment articlesFragment) {
        // LoadingHolder gets the NavController, and the parent's repository fills the viewModel
        // field.
        articlesFragment.viewModelFactory = new LoadingHolder(getNavController());
        articlesFragment.viewModel = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(SettingsFragment settingsFragment) {
        ParentComponent parentComponent = this.parentComponent;
        settingsFragment.settings = ParentComponent.provideSettings(parentComponent);
        settingsFragment.syncApi = parentComponent.getRepository();
        NavController navController = getNavController();
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        // The terms resolver gets 0 and a new UserSettings, a separate instance from any other
        // screen's.
        settingsFragment.settingsNavigator = new SettingsNavigator(parentComponent.context, navController, new TermsNavigationResolver(0, new UserSettings()));
        // The image loader is read from the module's provider when the screen is injected.
        settingsFragment.imageLoader = appModule.imageLoaderProvider.get();
    }

    @Override
    public final void inject(BluetoothFragment bluetoothFragment) {
        ParentComponent parentComponent = this.parentComponent;
        // Bluetooth and GATT objects come from the parent's own providers, not from the app
        // module.
        bluetoothFragment.bluetoothController = parentComponent.bluetoothProvider.get();
        bluetoothFragment.syncApi = parentComponent.getRepository();
        bluetoothFragment.gattManager = parentComponent.gattManagerProvider.get();
    }

    @Override
    public final void inject(RecipesSearchFragment recipesSearchFragment) {
        // Same ConsentStateHolder construction as the doctor's report display screen.
        recipesSearchFragment.consentStateHolder = new ConsentStateHolder(getNavController());
    }

    @Override
    public final void inject(DiscoverWebViewFragment discoverWebViewFragment) {
    }

    @Override
    public final void inject(WebViewFragment webViewFragment) {
        // The web view screen gets only the parent's repository.
        webViewFragment.bulletin = this.parentComponent.getRepository();
    }

    @Override
    public final void inject(CourseWebViewFragment courseWebViewFragment) {
        AppModule appModule = this.component;
        courseWebViewFragment.userRepository = appModule.getRepository();
        // The environment monitor's value goes into the field named workManager, and the analytics
        // value into sessionStore.
        courseWebViewFragment.workManager = appModule.environmentMonitorProvider.get();
        courseWebViewFragment.sessionStore = appModule.analyticsProvider.get();
        courseWebViewFragment.settings = ParentComponent.provideSettings(this.parentComponent);
    }

    // The classic onboarding's question pages and the DTx onboarding's weight goal page: their Hilt
    // bases inject them through this component too, with the questions AppModule reads from the assets.

    @Override
    public final void injectOnboardingQuestionFragment(OnboardingQuestionFragment onboardingQuestionFragment) {
        AppModule appModule = this.component;
        onboardingQuestionFragment.questionnaireRepository = new UserSettings();
        // LocalQuestionSource receives the provider itself, so the classic onboarding flow is read
        // when the source asks for it rather than now.
        onboardingQuestionFragment.questionLookup = new LocalQuestionSource(appModule.classicOnboardingFlowProvider);
        // QuestionRepository likewise holds the DTx questions provider, not its value.
        onboardingQuestionFragment.questionBank = new QuestionRepository(appModule.dtxOnboardingQuestionsProvider);
        // The answer listener comes from the static module helper, fresh on each injection.
        onboardingQuestionFragment.textResolver = AppModule.provideAnswerListener(appModule);
    }

    @Override
    public final void inject(OnboardingQuestionFragment2 onboardingQuestionFragment2) {
        AppModule appModule = this.component;
        // The same four collaborators as the question page above, under this type's field names.
        onboardingQuestionFragment2.environment = new UserSettings();
        onboardingQuestionFragment2.localRepository = new LocalQuestionSource(appModule.classicOnboardingFlowProvider);
        onboardingQuestionFragment2.remoteRepository = new QuestionRepository(appModule.dtxOnboardingQuestionsProvider);
        onboardingQuestionFragment2.textResolver = AppModule.provideAnswerListener(appModule);
    }

    /** The classic input page: the question page's fields, the user's weight unit, the locale and its messages. */
    @Override
    public final void inject(WeightLogFragment weightLogFragment) {
        // The cast makes overload resolution pick inject(OnboardingQuestionFragment2), which fills
        // the question-page fields first. Without the cast, the call would resolve back to this
        // same method and recurse without end.
        inject((OnboardingQuestionFragment2) weightLogFragment);
        weightLogFragment.profileProvider = AppModule.provideBodyMetricsSource(this.component);
        weightLogFragment.localeProvider = new LocaleProvider(this.parentComponent.context);
        weightLogFragment.settingsStore = AppModule.providePreferencesRepository(this.component);
        // requireActivity() throws IllegalStateException if the fragment has no activity, so this
        // line needs the fragment attached.
        weightLogFragment.toaster = new ToastPresenter(this.fragment.requireActivity());
    }

    @Override
    public final void inject(OnboardingQuestionAnswersFragment onboardingQuestionAnswersFragment) {
        AppModule appModule = this.component;
        // The answers screen gets the same four sources as the question pages.
        onboardingQuestionAnswersFragment.settings = new UserSettings();
        onboardingQuestionAnswersFragment.localQuestionSource = new LocalQuestionSource(appModule.classicOnboardingFlowProvider);
        onboardingQuestionAnswersFragment.questionRepository = new QuestionRepository(appModule.dtxOnboardingQuestionsProvider);
        onboardingQuestionAnswersFragment.answerListener = AppModule.provideAnswerListener(appModule);
    }

    /** The DTx onboarding's pager: the fields it has, from the graph (the questions from AppModule's DTx asset). */
    @Override
    public final void inject(com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment onboardingPagerViewFragment) {
        AppModule appModule = this.component;
        // The toast presenter is bound to the activity that hosts this fragment at injection time.
        onboardingPagerViewFragment.snackbarHelper = new ToastPresenter(this.fragment.requireActivity());
        onboardingPagerViewFragment.analyticsTracker = new AnalyticsHolder(appModule.analyticsProvider.get());
        onboardingPagerViewFragment.dataRepository = appModule.featureToggleSyncProvider.get();
        // The meal-log provider is not memoized, so this builds a new MealLogNavigatorImpl and
        // looks up the NavController right now.
        onboardingPagerViewFragment.mealLogNavigator = (MealLogEntryActions) this.mealInputProvider.get();
        onboardingPagerViewFragment.sessionManagerToggle = appModule.environmentMonitorProvider.get();
        onboardingPagerViewFragment.onboardingRepository = AppModule.provideDigaSignupRepository(appModule);
        // Built the same way as createSessionHolder: main scope plus main dispatcher.
        onboardingPagerViewFragment.requestExecutor = new SuspendingCallbackWrapper(AppModule.mainScope(), Dispatchers.getMain());
        // Shares the DTx questions provider with the question pages but gets its own repository
        // instance.
        onboardingPagerViewFragment.questionnaireRepository = new QuestionRepository(appModule.dtxOnboardingQuestionsProvider);
    }

    @Override
    public final void inject(WeightGoalFragment weightGoalFragment) {
        AppModule appModule = this.component;
        weightGoalFragment.analyticsHolder = new AnalyticsHolder(appModule.analyticsProvider.get());
        // createLocaleUtils() is also what the chat list stores as imageLoader.
        weightGoalFragment.localeContext = appModule.createLocaleUtils();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getViewModelFactoryHolder() {
        // Delegates to the parent, so fragments of this component use the same default ViewModel
        // factories as their host.
        return this.parentComponent.getViewModelFactoryHolder();
    }

    @Override
    public final ToastPresenter getNetworkSettings() {
        // Returns the same repository the inject methods hand out, typed here as ToastPresenter.
        return this.parentComponent.getRepository();
    }

    public final DeeplinkRouter createScreenDeps() {
        ParentComponent parentComponent = this.parentComponent;
        FragmentActivity activity = parentComponent.context;
        // The flavor is fixed to ProductKind.Direct whatever the module holds.
        AppConfig environment = new AppConfig(new AppConfig.Flavor(ProductKind.Direct));
        AppModule appModule = this.component;
        TimberLogger logSink = AppModule.provideLogger(appModule);
        // The cast requires authManagerProvider.get() to return SessionPreferences, or this call
        // throws a ClassCastException.
        SessionPreferences sessionPreferences = (SessionPreferences) appModule.authManagerProvider.get();
        FragmentActivity homeActivity = parentComponent.context;
        ConfigModule deviceInfo = appModule.userSessionState;
        // Reads authManagerProvider.get() and analyticsProvider.get() at construction time. The router holds
        // the values they return at that moment, not the providers.
        return new DeeplinkRouter(activity, environment, logSink, sessionPreferences, new HomeNavigator(homeActivity, homeActivity, new UserSettings()), AppModule.createSchedulerConfig(appModule), new AnalyticsWrapper(appModule.analyticsProvider.get()));
    }

    /**
     * A fresh lookup on every call, with no caching, so a method that calls several helpers
     * performs several lookups.
     */
    public final NavController getNavController() {
        Fragment fragment = this.fragment;
        // Throws NullPointerException if the fragment field is null.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Searches the fragment's NavHostFragment ancestors and then its view. It throws
        // IllegalStateException if no NavController is found.
        NavController findNavController = NavHostFragment.Companion.findNavController(fragment);
        // Turns a null result into an immediate NullPointerException instead of letting a null
        // reach a screen.
        Preconditions.checkNotNullFromProvides(findNavController);
        return findNavController;
    }

    @Override
    public final MobileNumberHandler createMobileNumberHandler() {
        ParentComponent parentComponent = this.parentComponent;
        return new MobileNumberHandler(parentComponent.context, getNavController(), createClock());
    }

    /**
     * A new EventChannelNavigator (the product's onboarding activity) on every call, each with its own fresh UserSettings.
     */
    public final EventChannelNavigator createClock() {
        ConfigModule deviceInfo = this.component.userSessionState;
        UserSettings userSettings = new UserSettings();
        return new EventChannelNavigator(userSettings);
    }

    /** The biometric lock's dialog: the session's biometric guard takes the prompt's answers. */
    @Override
    public final void inject(BiometricDialogFragment biometricDialogFragment) {
        // The biometric dialog's coordinator comes from the module's session guard provider.
        biometricDialogFragment.biometricCoordinator = component.sessionGuardProvider.get();
    }

    // Creates the binding selected by id: 0 chat reaction adapter factory, 1 meal log navigator, 2 measurement timeline adapter factory.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Used for createSecureStore and createHttpHelper in the branches below.
         */
        public final AppModule component;
        /**
         * Gives branches access to the component's NavController lookup and its parent's activity.
         * Its component field is the same AppModule as this provider's, since the enclosing
         * constructor passes one module to both.
         */
        public final FragmentComponentImpl outer;
        /**
         * 0, 1 and 2 have a branch here; any other value reaches the AssertionError in get().
         */
        public final int id;

        /**
         * Nothing is built here; the id only chooses what get() builds later.
         */
        public SwitchingProvider(AppModule appModule, FragmentComponentImpl fragmentComponentImpl, int i) {
            this.component = appModule;
            this.outer = fragmentComponentImpl;
            this.id = i;
        }

        /**
         * Dispatches on the id fixed at construction. Each branch returns a new object on every
         * call; any sharing comes only from a DoubleCheck wrapper the caller put around this
         * provider. The unchecked casts to T hold only while the ids match the field types in the
         * enclosing constructor.
         */
        @Override
        public final T get() {
            int i = this.id;
            // Order of tests: id 2 is handled first, then 1. Id 0 falls through to the final
            // return. For id 7: it is not 2, it is not 0, and it is not 1, so the AssertionError
            // is thrown with 7.
            if(i == 2) {
                // The measurement timeline's adapter factory; each create call builds a new adapter
                // on the module's unit preferences and a new formatter.
                return (T) new MeasurementTimelineAdapter.AdapterFactory() {
                    @Override
                    public final MeasurementTimelineAdapter create(MeasurementSeries series, MeasurementActivity activity, ConfirmationUi ui) {
                        SwitchingProvider switchingProvider = SwitchingProvider.this;
                        // createSecureStore is called twice, once for the adapter and once for its
                        // formatter, and each create call builds new ones.
                        return new MeasurementTimelineAdapter(series, activity, ui, switchingProvider.component.createSecureStore(), MeasurementBundles.INSTANCE, new MeasurementFormatter(switchingProvider.outer.component.createSecureStore(), new NumberFormatter(), new TimberLogger()), new LazyHolder());
                    }
                };
            }
            if(i != 0) {
                if(i != 1) {
                    // Reached for any id other than 0, 1 and 2; the offending id becomes the error message.
                    throw new AssertionError(this.id);
                }
                FragmentComponentImpl fragmentComponentImpl = this.outer;
                MixedUtils mixedUtils = fragmentComponentImpl.fragmentFactory;
                // The NavController is looked up when get() runs. A caller that only holds a Lazy
                // over this provider delays the lookup until its first get.
                NavController navController = fragmentComponentImpl.getNavController();
                // The navigator gets the host activity from the parent, not the fragment's
                // requireActivity.
                FragmentActivity activity = fragmentComponentImpl.parentComponent.context;
                return (T) new MealLogNavigatorImpl(activity, navController);
            }
            // Id 0 branch: the chat screen's message list adapter (ChatMessageAdapter, the build's
            // ReactionAdapter). Each create call builds a new adapter over the screen's own list;
            // of the module services the first commit's adapter took the build's one takes the HTTP
            // helper (the image messages' URL); its rows use the fragment's image loader.
            return (T) new ChatMessageAdapter.Factory() {
                @Override
                public final ChatMessageAdapter create(ChatFragment chatFragment, ViewBinderHost syncApi, ArrayList arrayList, ChatParticipants chatParticipants, ChatFragment firstFragment, ChatFragment secondFragment) {
                    SwitchingProvider switchingProvider = SwitchingProvider.this;
                    // The adapter takes create's arguments in create's order.
                    return new ChatMessageAdapter(chatFragment, syncApi, arrayList, chatParticipants, firstFragment, secondFragment, switchingProvider.component.createHttpHelper());
                }
            };
        }
    }

    @Override
    public final void inject(MainContainerFragment mainContainerFragment) {
        // A new DeeplinkRouter, built the same way as for the home screen.
        mainContainerFragment.permissionHelper = createScreenDeps();
        ParentComponent parentComponent = this.parentComponent;
        FragmentActivity activity = parentComponent.context;
        AppModule appModule = this.component;
        ConfigModule deviceInfo = appModule.userSessionState;
        UserSettings userSettings = new UserSettings();
        // The host activity is passed as both of the navigator's first two arguments. This
        // HomeNavigator is separate from the one inside the router above.
        mainContainerFragment.navigator = new HomeNavigator(activity, activity, userSettings);
        mainContainerFragment.analytics = ParentComponent.provideSettings(parentComponent);
        // The logger is stored in the field named dialogController.
        mainContainerFragment.dialogController = AppModule.provideLogger(appModule);
        mainContainerFragment.notificationHandler = parentComponent.getRepository();
    }

    @Override
    public final void inject(PreLoginFragment preLoginFragment) {
        // A new MobileNumberHandler, with its own EventChannelNavigator, serves as the login
        // navigator.
        preLoginFragment.loginNavigator = createMobileNumberHandler();
        preLoginFragment.navigator = ParentComponent.provideSettings(this.parentComponent);
        // LocaleProvider is bound to the host activity, as on the weight log screen.
        preLoginFragment.localeHelper = new LocaleProvider(this.parentComponent.context);
    }

    @Override
    public final void inject(com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment onboardingPagerViewFragment) {
        NavController navController = getNavController();
        onboardingPagerViewFragment.onboardingNavigator = new OnboardingNavigator(navController);
        // DoubleCheck.lazy makes this Lazy build the flow model at most once, on its first get.
        Lazy<OnboardingFlowModel> pages = DoubleCheck.lazy(this.component.classicOnboardingFlowProvider);
        // The method reference hands the source a deferred supplier, so the flow model is built
        // only when the source first asks. The other LocalQuestionSource calls pass the raw
        // provider instead.
        onboardingPagerViewFragment.questionProvider = new LocalQuestionSource(pages::get);
    }

    @Override
    public final void inject(MandatoryConsentFragment mandatoryConsentFragment) {
        ParentComponent parentComponent = this.parentComponent;
        // ConsentNavigator gets the host activity, the NavController and a new
        // EventChannelNavigator from createClock.
        mandatoryConsentFragment.viewModelFactory = new ConsentNavigator(parentComponent.context, getNavController(), createClock());
        // The parent's repository is stored in the field named navController.
        mandatoryConsentFragment.navController = parentComponent.getRepository();
        mandatoryConsentFragment.analyticsTracker = ParentComponent.provideSettings(parentComponent);
    }

    /**
     * Despite its name, it only assigns two fields, just like the inject methods.
     */
    @Override
    public final void onNavigationEvent(SignUpOptionalPermissionFragment signUpOptionalPermissionFragment) {
        ParentComponent parentComponent = this.parentComponent;
        signUpOptionalPermissionFragment.preferences = parentComponent.getRepository();
        signUpOptionalPermissionFragment.consentListener = ParentComponent.provideSettings(parentComponent);
    }

    @Override
    public final void inject(UserImageFragment userImageFragment) {
        AppModule appModule = this.component;
        userImageFragment.imageLoader = appModule.imageLoaderProvider.get();
        // createImageLoader() builds the storage, while the loader itself comes from the provider.
        userImageFragment.imageStorage = appModule.createImageLoader();
        userImageFragment.logger = new TimberLogger();
    }

    @Override
    public final void inject(GoogleFitFragment googleFitFragment) {
        // The Google Fit client is read from the module's provider at injection time.
        googleFitFragment.history = this.component.googleFitClientProvider.get();
        ParentComponent parentComponent = this.parentComponent;
        googleFitFragment.syncApi = parentComponent.getRepository();
        googleFitFragment.settings = ParentComponent.provideSettings(parentComponent);
    }

    @Override
    public final void inject(TermsAndConditionsFragment termsAndConditionsFragment) {
        ParentComponent parentComponent = this.parentComponent;
        termsAndConditionsFragment.informationBulletin = parentComponent.getRepository();
        // TermsPresenter is built from the activity, the NavController and the parent's settings.
        termsAndConditionsFragment.navigator = new TermsPresenter(parentComponent.context, getNavController(), ParentComponent.provideSettings(parentComponent));
    }

    /**
     * A second TermsAndConditionsFragment type from another package, told apart by its full name.
     * It gets the same presenter wiring under different field names.
     */
    @Override
    public final void inject(com.garvavia.tac_odiga.TermsAndConditionsFragment termsAndConditionsFragment) {
        ParentComponent parentComponent = this.parentComponent;
        termsAndConditionsFragment.syncApi = parentComponent.getRepository();
        termsAndConditionsFragment.termsPresenter = new TermsPresenter(parentComponent.context, getNavController(), ParentComponent.provideSettings(parentComponent));
    }

    @Override
    public final void inject(FluidsGraphFragment fluidsGraphFragment) {
        // Shares the memoized adapter factory with the other graph screens.
        fluidsGraphFragment.adapterFactory = this.measurementSessionProvider.get();
        AppModule appModule = this.component;
        fluidsGraphFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(appModule);
        // createSessionHolder gives this screen its own wrapper on the main scope and main
        // dispatcher.
        fluidsGraphFragment.sessionHolder = createSessionHolder();
        fluidsGraphFragment.syncApi = this.parentComponent.getRepository();
    }

    /**
     * A new SuspendingCallbackWrapper per call, always bound to the app's main scope and the main UI
     * dispatcher. Callers that each invoke this do not share a wrapper.
     */
    public final SuspendingCallbackWrapper createSessionHolder() {
        CoroutineScope scope = AppModule.mainScope();
        CoroutineDispatcher dispatcher = Dispatchers.getMain();
        return new SuspendingCallbackWrapper(scope, dispatcher);
    }

    @Override
    public final void inject(WeightGraphFragment weightGraphFragment) {
        AppModule appModule = this.component;
        // The secure store is built anew on each injection, held here as preferredUnits.
        weightGraphFragment.preferredUnits = appModule.createSecureStore();
        weightGraphFragment.adapterFactory = this.measurementSessionProvider.get();
        weightGraphFragment.informationBulletin = this.parentComponent.getRepository();
        weightGraphFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(appModule);
    }

    @Override
    public final void inject(BloodSugarFragment bloodSugarFragment) {
        // Blood sugar uses the same three-part wiring as the bowel movement and mood graphs.
        bloodSugarFragment.adapterFactory = this.measurementSessionProvider.get();
        bloodSugarFragment.syncApi = this.parentComponent.getRepository();
        bloodSugarFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(this.component);
    }

    @Override
    public final void inject(BloodPressureGraphFragment bloodPressureGraphFragment) {
        AppModule appModule = this.component;
        // Built the same way as the weight graph: units, adapter factory, bulletin, repository.
        bloodPressureGraphFragment.preferredUnits = appModule.createSecureStore();
        bloodPressureGraphFragment.adapterFactory = this.measurementSessionProvider.get();
        bloodPressureGraphFragment.informationBulletin = this.parentComponent.getRepository();
        bloodPressureGraphFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(appModule);
    }

    @Override
    public final void inject(BowelMovementGraphFragment bowelMovementGraphFragment) {
        // A graph screen without a units field, otherwise wired like the others.
        bowelMovementGraphFragment.adapterFactory = this.measurementSessionProvider.get();
        bowelMovementGraphFragment.informationBulletin = this.parentComponent.getRepository();
        bowelMovementGraphFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(this.component);
    }

    @Override
    public final void inject(MoodGraphFragment moodGraphFragment) {
        // Same wiring as the bowel movement graph.
        moodGraphFragment.adapterFactory = this.measurementSessionProvider.get();
        moodGraphFragment.informationBulletin = this.parentComponent.getRepository();
        moodGraphFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(this.component);
    }

    @Override
    public final void inject(WaistCircumferenceFragment waistCircumferenceFragment) {
        AppModule appModule = this.component;
        // The only graph screen that also takes the event tracker and the IO dispatcher.
        waistCircumferenceFragment.eventTracker = appModule.analyticsProvider.get();
        waistCircumferenceFragment.adapterFactory = this.measurementSessionProvider.get();
        waistCircumferenceFragment.informationBulletin = this.parentComponent.getRepository();
        waistCircumferenceFragment.dispatcher = Dispatchers.getIO();
        waistCircumferenceFragment.measurementRepository = AppModule.provideMeasurementSyncRepository(appModule);
        waistCircumferenceFragment.preferredUnits = appModule.createSecureStore();
    }

    @Override
    public final void inject(RootRedirectFragment rootRedirectFragment) {
        AppModule appModule = this.component;
        // The root redirect and the observing screen are wired identically, each with its own
        // router and resolver.
        rootRedirectFragment.logger = AppModule.provideLogger(appModule);
        rootRedirectFragment.featuresConfigurationRepository = appModule.getRepository();
        // The resolver gets 0 and a new UserSettings on each injection.
        rootRedirectFragment.onboardingResolver = new OnboardingResolver(0, new UserSettings());
        // A new DeeplinkRouter, which captures the auth and analytics values at this moment.
        rootRedirectFragment.deeplinkNavigationRouter = createScreenDeps();
        // Same cast as in createScreenDeps, so a non-SessionPreferences value fails here too.
        rootRedirectFragment.authenticationHelper = (SessionPreferences) appModule.authManagerProvider.get();
    }

    @Override
    public final void inject(ObservingFragment observingFragment) {
        AppModule appModule = this.component;
        // Mirrors the root redirect wiring field for field.
        observingFragment.logger = AppModule.provideLogger(appModule);
        observingFragment.featuresConfigurationRepository = appModule.getRepository();
        observingFragment.onboardingResolver = new OnboardingResolver(0, new UserSettings());
        observingFragment.deeplinkNavigationRouter = createScreenDeps();
        observingFragment.authenticationHelper = (SessionPreferences) appModule.authManagerProvider.get();
    }

    @Override
    public final void inject(LogExplanationFragment logExplanationFragment) {
        // Unlike the other meal-log screens, this passes the unmemoized provider through
        // DoubleCheck.lazy instead of calling get() here. As a result, this method itself neither
        // builds a MealLogNavigatorImpl nor looks up the NavController.
        logExplanationFragment.mealLogNavigator = DoubleCheck.lazy(this.mealInputProvider);
    }

    @Override
    public final void inject(MealLogEntryPointFragment mealLogEntryPointFragment) {
        // Unlike the explanation screen, this calls get() now, which builds a new navigator and
        // looks up the NavController during injection.
        mealLogEntryPointFragment.mealLogNavigator = (MealLogEntryActions) this.mealInputProvider.get();
        AppModule.provideLogger(this.component);
    }

    @Override
    public final void inject(MealLogConfirmationFragment mealLogConfirmationFragment) {
        mealLogConfirmationFragment.syncApi = this.parentComponent.getRepository();
        // Its own new MealLogNavigatorImpl, not the entry point's.
        mealLogConfirmationFragment.mealLogNavigator = (MealLogEntryActions) this.mealInputProvider.get();
    }

    @Override
    public final void inject(MealLoggingCameraFragment mealLoggingCameraFragment) {
        mealLoggingCameraFragment.syncApi = this.parentComponent.getRepository();
        AppModule appModule = this.component;
        // The auth state comes from getAuthState() on the module.
        mealLoggingCameraFragment.authState = appModule.getAuthState();
        mealLoggingCameraFragment.logger = new TimberLogger();
        mealLoggingCameraFragment.imageLoader = appModule.imageLoaderProvider.get();
        // Another new navigator, with a fresh NavController lookup at injection time.
        mealLoggingCameraFragment.mealLogNavigator = (MealLogEntryActions) this.mealInputProvider.get();
    }

    @Override
    public final void inject(SignUpFragment signUpFragment) {
        signUpFragment.syncApi = this.parentComponent.getRepository();
        AppModule appModule = this.component;
        // createDataStorage() is called twice in this method, once for syncStore and once for
        // dataStorage.
        signUpFragment.syncStore = appModule.createDataStorage();
        // SignUpAnalytics wraps the event logger read from the provider now.
        signUpFragment.progressAnimationPresenter = new SignUpAnalytics(appModule.analyticsProvider.get());
        signUpFragment.userRepository = appModule.getRepository();
        signUpFragment.dataStorage = appModule.createDataStorage();
        // Looks up the NavController again and pairs it with the host activity.
        signUpFragment.badgeController = createActivityHolder();
    }

    /**
     * The host activity and the NavController, held together for the sign-up screens (the
     * NavigationHelper). If the NavController lookup throws, none is built.
     */
    public final NavigationHelper createActivityHolder() {
        FragmentActivity activity = this.parentComponent.context;
        NavController navController = getNavController();
        // This check runs after the NavController lookup, so a null activity is reported only once
        // the lookup has succeeded.
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new NavigationHelper(activity, navController);
    }

    @Override
    public final void inject(SignUpEmailFragment signUpEmailFragment) {
        // The email sign-up screen gets the value of dataStorageProvider, stored as tracker.
        signUpEmailFragment.tracker = this.component.dataStorageProvider.get();
    }

    @Override
    public final void inject(SignUpTroubleShootFragment signUpTroubleShootFragment) {
        AppModule appModule = this.component;
        // syncStore comes from createDataStorage(), while dataStorage is read from the provider,
        // so the two can be different objects.
        signUpTroubleShootFragment.syncStore = appModule.createDataStorage();
        signUpTroubleShootFragment.dataStorage = appModule.dataStorageProvider.get();
        // A new NavigationHelper, built the same way as for the sign-up screen.
        signUpTroubleShootFragment.badgeController = createActivityHolder();
    }
}
