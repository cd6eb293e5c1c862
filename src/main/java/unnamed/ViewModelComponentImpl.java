/*
 * Builds each screen's view model on demand through one switch keyed by class. VIEW_MODELS is the
 * single list of supported classes: keys() turns it into a map from class to true, and
 * getHiltViewModelMap() turns it into lazy providers whose get() calls create(type). create
 * compares the requested class by identity with each branch. It then constructs a fresh view model
 * from the application graph's providers and create* factories, this component's SavedStateHandle
 * and the application context. Many branches share the helpers api() and
 * createMealLogRepository(). A class that no branch handles ends in an AssertionError.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garvavia.chat.repository.DataManagerImpl;
import com.garvavia.deleteAccount.DeleteAccountViewModel;
import com.garvavia.feature.doctor_report.DoctorReportViewModel;
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportViewModel;
import com.garvavia.doctorReport.model.DoctorsReportAction;
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel;
import com.garvavia.diga.R;
import com.garvavia.ui.progress.ProgressViewModel;
import com.garvavia.ui.progress.ChartDataLoader;
import com.garvavia.dietPreference.DietaryPreferencesViewModel;
import com.garvavia.ui.nutritionCompassUi.NutritionCompassViewModel;
import com.garvavia.login.emailLogin.EmailLoginViewModel;
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginViewModel;
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel;
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel;
import com.garvavia.mealLog.camera.MealLoggingCameraViewModel;
import com.garvavia.createGoal.CreateGoalViewModel;
import com.garvavia.ui.home.HomeViewModel;
import com.garvavia.ui.main.mainContainer.MainContainerViewModel;
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel;
import com.garvavia.ui.seriesMeasurementUI.SeriesMeasurementViewModel;

import java.time.Clock;
import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;
import kotlinx.coroutines.Dispatchers;
import com.garvavia.ui.userImage.UserImageViewModel;
import unnamed.pending.*;

/**
 * The view models' component on the application graph (Hilt's ViewModelCImpl), one per view model
 * store entry: it builds each of the screens' view models from its constructor with the graph's
 * singletons and the entry's SavedStateHandle. It holds no activity, as the view models outlive
 * their activity.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /** The view models this component builds (Hilt's view-model keys). */
    private static final Class<?>[] VIEW_MODELS = {
            RootViewModel.class, PreLoginViewModel.class, EmailLoginViewModel.class,
            MobileNumberVerificationViewModel.class, MessageSyncViewModel.class, ChatViewModel.class,
            ChatHostViewModel.class, ChatsViewModel.class, MealPlansViewModel.class, SelectionViewModel.class,
            ChatMessageSender.class, ChatDetailsViewModel.class,
            LiveCounterHolder.class,
            OnboardingSubmissionViewModel.class,
            NoteEditorViewModel.class, ForceUpdateViewModel.class, AppointmentsViewModel.class, UserDataViewModel.class,
            MeasurementsListViewModel.class, DoctorReportViewModel.class, WebViewViewModel.class,
            DisplayDoctorsReportViewModel.class, AppointmentDetailsViewModel.class, RegulatoryViewModel.class,
            FeatureTogglesViewModel.class, MobileNumberLoginViewModel.class, SearchViewModel.class, ResultsViewModel.class,
            RecipesViewModel.class, DiscoverWebViewViewModel.class, LearnProgramViewModel.class, HomeViewModel.class,
            RecipesFilterViewModel.class, MealPlanViewModel.class, CourseOverviewViewModel.class, ReminderTimesViewModel.class,
            GoogleFitSettingsViewModel.class, TermsAndConditionsViewModel.class, LoginViewModel3.class,
            MainContainerViewModel.class, EditGoalViewModel.class, ReviewGoalViewModel.class, CreateGoalViewModel.class,
            GoalListViewModel.class, HabitsViewModel.class,
            SettingsViewModel.class, EnterWeightViewModel.class,
            MeasurementViewModel.class, SeriesMeasurementViewModel.class,
            ArticlesViewModel.class,
            MeasurementEditViewModel.class, LogBowelMovementViewModel.class, MeasurementEditViewModel2.class,
            MeasurementEditViewModel3.class, LogBloodSugarViewModel.class,
            FluidConsumptionViewModel.class, WaistEditViewModel.class, GoalFormViewModel.class, EditMeasurementViewModel.class,
            DurationLogViewModel.class, DateTimePickerViewModel.class,
            MealLogViewModel.class, MealLogConfirmationViewModel.class,
            DietTrendsViewModel.class,
            ActivityGraphViewModel.class,
            DiscoverViewModel.class,
            ProgressViewModel.class,
            SplashViewModel.class, SessionCheckViewModel.class,
            PolicyViewModel.class,
            StateHolderViewModel.class,
            MealLoggingCameraViewModel.class,
            NutritionCompassViewModel.class,
            MandatoryConsentViewModel.class,
            ReviewGoalExplainerViewModel.class, ReviewGoalsExplainerViewModel.class, GoalExplainerViewModel.class,
            LoginViewModel2.class,
            MeasurementChartsViewModel.class,
            UserImageViewModel.class,
            DailyNutritionInsightsViewModel.class, MealAccuracyPopupViewModel.class,
            SharedEventFlowViewModel.class,
            LoginViewModel.class,
            DietaryPreferencesViewModel.class,
            EditMenuMeasurementsListViewModel.class,
            DeleteAccountViewModel.class,
            AccountViewModel.class,
            DigaViewModel.class,
    };

    /**
     * The application graph. Every provider, create* factory and static AppModule.provide* call in
     * create() resolves against it.
     */
    public final AppModule component;
    public final RetainedComponent retainedComponent;
    /**
     * The handle of the one store entry this component serves. Each branch that takes a
     * SavedStateHandle gets this same instance.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Only stores its arguments. Nothing is built until a provider from getHiltViewModelMap() is
     * asked for a view model.
     */
    public ViewModelComponentImpl(AppModule component, RetainedComponent retainedComponent, SavedStateHandle savedStateHandle) {
        this.component = component;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /**
     * Maps every listed class to true. The map is built anew on each call, so changes to it never
     * reach VIEW_MODELS, and a class listed twice yields only one entry.
     */
    public static Map<Class<?>, Boolean> keys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> type : VIEW_MODELS) {
            keys.put(type, true);
        }
        return keys;
    }

    /**
     * Registers one provider per listed class without building anything. Each provider's get()
     * runs create(type) again, and every branch there calls a constructor, so each call returns a
     * new view model. The dependencies it pulls from the graph's providers may still be shared
     * objects.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        for (Class<?> type : VIEW_MODELS) {
            // The lambda captures this iteration's class, so each provider builds its own type.
            map.put(type, () -> create(type));
        }
        return map;
    }

    /**
     * Always empty, so no listed class is built through an assisted factory.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return new HashMap<>();
    }

    /** The log-in screens' analytics: the graph's event logger. */
    public final AnalyticsLogger createAnalyticsLogger() {
        // The tracker is fetched once per call to this method. The returned lambda hands back that
        // same tracker every time, so each view model built with it keeps one logger instance.
        EventLogger2 tracker = component.analyticsProvider.get();
        return () -> tracker;
    }

    /**
     * Each call asks the network client's NetworkManager to create a service for the given
     * interface. Branches that request one interface twice, such as HomeViewModel with TasksApi2,
     * therefore call create() twice.
     */
    public final <T> T api(Class<T> type) {
        return ((NetworkManager) component.getNetworkClient().context).create(type);
    }

    /**
     * Matches by class identity, so a subclass of a listed view model matches no branch. The order
     * of the branches does not matter, because each one tests a different class.
     */
    private ViewModel create(Class<?> type) {
        AppModule module = component;
        // The application context is looked up before any branch is chosen, so it is fetched even
        // for view models that take none, such as ChatHostViewModel or RootViewModel.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
        if (type == RootViewModel.class) {
            return new RootViewModel(savedStateHandle);
        } else if (type == PreLoginViewModel.class) {
            return new PreLoginViewModel(createAnalyticsLogger());
        } else if (type == EmailLoginViewModel.class) {
            // new UserSettings() reads the product system property at this moment and falls back
            // to the Dtx product when it is unset. A property changed later is seen only by view
            // models built after the change.
            return new EmailLoginViewModel(AppModule.provideDigaSignupRepository(module), module.createDataStorage(),
                    module.loginRepositoryProvider.get(), module.getRepository(), module.createHttpHelper(), new TimberLogger(),
                    createAnalyticsLogger(), module.environmentMonitorProvider.get(), Dispatchers.getIO(), new UserSettings(),
                    savedStateHandle);
        } else if (type == MobileNumberVerificationViewModel.class) {
            // Like the other log-in view models, it takes the login repository from
            // loginRepositoryProvider, and its analytics logger comes from createAnalyticsLogger.
            return new MobileNumberVerificationViewModel(savedStateHandle, module.getRepository(), Dispatchers.getIO(),
                    module.environmentMonitorProvider.get(), module.loginRepositoryProvider.get(),
                    module.featureToggleSyncProvider.get(), createAnalyticsLogger());
        } else if (type == MessageSyncViewModel.class) {
            // A single data manager instance goes both to the view model and to its TokenProvider,
            // so both work on the same object.
            DataManagerImpl messages = module.dataManagerProvider.get();
            // The startup sync provider's value is cast to AppTracker. A value of another type
            // fails here with ClassCastException when the view model is built, not when the graph
            // starts.
            AppTracker startupSync = (AppTracker) module.startupSyncProvider.get();
            // startupSync::track binds the instance fetched above, so every later call tracks
            // through that one object. The UnsentMessagesScheduler built here is a separate
            // instance from the one given to ChatMessageSender.
            return new MessageSyncViewModel(new TimberLogger(), Dispatchers.getIO(), messages,
                    module.environmentMonitorProvider.get(), module.googleFitClientProvider.get(), module.featureToggleSyncProvider.get(),
                    new TokenProvider((SessionPreferences) module.authManagerProvider.get(), new TimberLogger(), AppModule.ioScope(), messages),
                    new UnsentMessagesScheduler(context, AppModule.ioScope(), module.chatRepositoryProvider.get()), startupSync::track);
        } else if (type == ChatViewModel.class) {
            return new ChatViewModel(module.chatRepositoryProvider.get());
        } else if (type == ChatHostViewModel.class) {
            return new ChatHostViewModel();
        } else if (type == ChatsViewModel.class) {
            return new ChatsViewModel(module.getRepository());
        } else if (type == LiveCounterHolder.class) {
            // The chats list's unread markers (ChatItemBinder) read the counts through it.
            return new LiveCounterHolder(module.dataManagerProvider.get());
        } else if (type == ChatMessageSender.class) {
            // The chat screen's sender, on a local data source of its own (as ChatRepositoryImpl's is built).
            com.squareup.moshi.Moshi moshi = module.moshiProvider.get();
            // The database is fetched once, so the message DAO and the reaction DAO come from the
            // same instance.
            com.garvavia.database.AppDatabase database = module.databaseProvider.get();
            // A single Moshi instance serves the entity mapper, the onboarding navigator, this
            // repository and the sender's MoshiHolder, so all of them encode and decode with the
            // same adapters.
            ChatMessageRepository local = new ChatMessageRepository(Dispatchers.getIO(), database.messageDao(), database.reactionDao(),
                    module.createDataStorage(), new MessageEntityMapper(module.createDateFormatter(), moshi), new OnboardingNavigator(moshi), moshi);
            // The sender gets both the local repository built above and the graph's chat
            // repository. createDataStorage() is called separately for the repository and for the
            // sender.
            return new ChatMessageSender(new TimberLogger(), local, module.chatRepositoryProvider.get(), module.createDataStorage(),
                    new MoshiHolder(moshi), new UnsentMessagesScheduler(context, AppModule.ioScope(), module.chatRepositoryProvider.get()),
                    module.createLocaleUtils());
        } else if (type == ChatDetailsViewModel.class) {
            // A chat's notification settings: read from the backend, saved by the worker; the navigator and the
            // events source are kept, nothing of them is called.
            ChatNotificationDispatcher dispatcher = new ChatNotificationDispatcher(api(ChatNotificationSettingsApi.class),
                    new ToSettingsMapper(), new ToModelMapper(), new ChatNotificationScheduler(context));
            // The same dispatcher instance serves the view model and ParticipantRepository, so
            // both read and save settings through one ChatNotificationDispatcher.
            return new ChatDetailsViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), dispatcher,
                    new Navigator() { }, new UiEventSource() { }, new ParticipantRepository(dispatcher));
        } else if (type == MealPlansViewModel.class) {
            // A new MealPlanRepository is built for each view model. MealPlanViewModel and
            // SharedEventFlowViewModel build theirs the same way, so this code gives them no
            // shared repository.
            return new MealPlansViewModel(new MealPlanRepository(api(MealPlanApi.class), new MealPlanMapper(new RecipeMapper()), Dispatchers.getIO()),
                    new EventLoggingNavigator(module.analyticsProvider.get()), new TimberLogger(), Dispatchers.getIO());
        } else if (type == SelectionViewModel.class) {
            // The callback wrapper is given the app-wide main scope from AppModule and the main
            // dispatcher.
            return new SelectionViewModel(null, new SuspendingCallbackWrapper(AppModule.mainScope(), Dispatchers.getMain()));
        } else if (type == OnboardingSubmissionViewModel.class) {
            // This branch passes the main dispatcher, where most other branches pass the IO
            // dispatcher.
            return new OnboardingSubmissionViewModel(new TimberLogger(), module.getRepository(), Dispatchers.getMain(),
                    new AnalyticsHolder(module.analyticsProvider.get()));
        } else if (type == NoteEditorViewModel.class) {
            // The onboarding repository's request builder combines three mappers: weight log,
            // health goal and reason list. The weight unit preference reads the graph's raw
            // DataStorage from dataStorageProvider, not the typed createDataStorage().
            return new NoteEditorViewModel(module.getRepository(), new AnalyticsTracker2(module.analyticsProvider.get()),
                    new WeightUnitPreference(module.dataStorageProvider.get()), new TimberLogger(),
                    new OnboardingRepositoryImplementation(api(OnboardingInfoApi.class),
                            new OnboardingRequestBuilder(new WeightLogRequestMapper(), new HealthGoalMapper(), new ReasonListMapper())),
                    Dispatchers.getMain());
        } else if (type == ForceUpdateViewModel.class) {
            // The version checker is built for the Direct product kind. HomeViewModel's
            // PopupManager and MainContainerViewModel build the same kind of checker again, each
            // as a separate instance.
            return new ForceUpdateViewModel(new AppVersionChecker(new TimberLogger(), api(MobileUiPropertiesApi.class),
                    new AppConfig(new AppConfig.Flavor(ProductKind.Direct)), module.createDataStorage()),
                    module.environmentMonitorProvider.get(), Dispatchers.getIO());
        } else if (type == AppointmentsViewModel.class) {
            // The appointment repository comes from the static
            // AppModule.provideAppointmentRepository, the same call that PopupManager gets in the
            // home branch.
            return new AppointmentsViewModel(new TimberLogger(), Dispatchers.getIO(), AppModule.provideAppointmentRepository(module));
        } else if (type == UserDataViewModel.class) {
            return new UserDataViewModel(module.createDataStorage(), new AnalyticsReporter(module.analyticsProvider.get()), new TimberLogger());
        } else if (type == MeasurementsListViewModel.class) {
            // MeasurementMenuViewModel is built here as a plain dependency, outside this
            // component's map. MainContainerViewModel and EditMenuMeasurementsListViewModel each
            // get their own instance.
            return new MeasurementsListViewModel(savedStateHandle, new MeasurementMenuViewModel(module.getRepository(), module.dataStorageProvider.get()),
                    new TimberLogger());
        } else if (type == DoctorReportViewModel.class) {
            // The doctor report screen gets its analytics through createAnalyticsLogger, like the
            // log-in screens.
            return new DoctorReportViewModel(module.createDataStorage(), module.createDateFormatter(), createAnalyticsLogger(), new TimberLogger(),
                    Dispatchers.getIO());
        } else if (type == DisplayDoctorsReportViewModel.class) {
            // The report asked for by the destination's "action" (made anew or the kept one), in the device's language.
            return new DisplayDoctorsReportViewModel(new DoctorReportRepositoryImplementation(api(DoctorReportApi.class), new ReportFileHelper(context),
                    module.createDataStorage()), Dispatchers.getIO(), new LocaleContext(context).getLocale().getLanguage(),
                    (DoctorsReportAction) savedStateHandle.get("action"), new TimberLogger());
        } else if (type == AppointmentDetailsViewModel.class) {
            return new AppointmentDetailsViewModel(new TimberLogger(), savedStateHandle, module.createDataStorage(), Dispatchers.getIO(),
                    module.createDateFormatter());
        } else if (type == RegulatoryViewModel.class) {
            // The device identifier and the EU/EEA flag are read from the application resources
            // once, when the view model is built. The product comes from a new UserSettings, read
            // at that same moment.
            return new RegulatoryViewModel(new TimberLogger(), new DataSourceHolder(new UserSettings()),
                    new DeviceData(context.getString(R.string.regulatory_udi_device_identifier),
                            context.getResources().getBoolean(R.bool.regulatory_device_in_eu_eea)),
                    module.featureToggleSyncProvider.get());
        } else if (type == WebViewViewModel.class) {
            return new WebViewViewModel(new TimberLogger(), savedStateHandle);
        } else if (type == FeatureTogglesViewModel.class) {
            // The prescription repository combines the signup repository with the graph's
            // repository. DigaViewModel builds its own prescription repository in the same way.
            return new FeatureTogglesViewModel(new PrescriptionRepository(AppModule.provideDigaSignupRepository(module), module.getRepository()),
                    new TimberLogger(), new AnalyticsTracker(module.analyticsProvider.get()), module.featureToggleSyncProvider.get());
        } else if (type == MobileNumberLoginViewModel.class) {
            return new MobileNumberLoginViewModel(new TimberLogger(), Dispatchers.getIO(), module.loginRepositoryProvider.get());
        } else if (type == SearchViewModel.class) {
            // Each recipe screen builds its own RecipeSearchRepository and RecipeMapper, so the
            // search, results, recipes and filter view models share no repository through this
            // code.
            return new SearchViewModel(Dispatchers.getIO(), new TimberLogger(), new RecipeSearchRepository(api(RecipeApi.class), new RecipeMapper()),
                    module.analyticsProvider.get());
        } else if (type == ResultsViewModel.class) {
            return new ResultsViewModel(Dispatchers.getIO(), new TimberLogger(), new RecipeSearchRepository(api(RecipeApi.class), new RecipeMapper()),
                    savedStateHandle);
        } else if (type == RecipesViewModel.class) {
            return new RecipesViewModel(Dispatchers.getIO(), new TimberLogger(), new RecipeSearchRepository(api(RecipeApi.class), new RecipeMapper()));
        } else if (type == RecipesFilterViewModel.class) {
            // Like the results screen, the filter screen takes the entry's handle on top of the
            // repository.
            return new RecipesFilterViewModel(Dispatchers.getIO(), new TimberLogger(), new RecipeSearchRepository(api(RecipeApi.class), new RecipeMapper()),
                    savedStateHandle);
        } else if (type == MealPlanViewModel.class) {
            // The repository is built the same way as for MealPlansViewModel; this branch also
            // passes the handle.
            return new MealPlanViewModel(new MealPlanRepository(api(MealPlanApi.class), new MealPlanMapper(new RecipeMapper()), Dispatchers.getIO()),
                    new EventLoggingNavigator(module.analyticsProvider.get()), new TimberLogger(), savedStateHandle, Dispatchers.getIO());
        } else if (type == CourseOverviewViewModel.class) {
            // The course overview draws on contentRepositoryProvider, the same provider
            // DiscoverViewModel uses.
            return new CourseOverviewViewModel(new TimberLogger(), savedStateHandle, Dispatchers.getIO(), new SyncManager(module.createDataStorage()),
                    module.contentRepositoryProvider.get());
        } else if (type == ReminderTimesViewModel.class) {
            // The reminder editor: the times of its "reminders" argument, read and shown by the graph's date helper.
            DateTimeHelper times = module.createDateFormatter();
            // Passing times twice gives both date parameters one and the same helper instance.
            return new ReminderTimesViewModel(new TimberLogger(), times, times, savedStateHandle);
        } else if (type == DiscoverWebViewViewModel.class) {
            // Two separate AnalyticsTracker2 objects wrap the same event logger.
            return new DiscoverWebViewViewModel(new TimberLogger(), savedStateHandle, new AnalyticsTracker2(module.analyticsProvider.get()),
                    new AnalyticsTracker2(module.analyticsProvider.get()));
        } else if (type == LearnProgramViewModel.class) {
            // The learn screen takes only the patient hints source, from the provider that
            // MainContainerViewModel and DiscoverViewModel also use.
            return new LearnProgramViewModel(module.patientHintsProvider.get());
        } else if (type == HomeViewModel.class) {
            // The home dashboard: the patient's banners (patient actions) and scheduled goals.
            PreferencesRepository preferences = module.createDataStorage();
            // One date helper is shared by the banner resolver, the calendar config, the home
            // analytics, the explainer store, the meal streak and the popup manager, so all dates
            // on the home screen go through a single instance.
            DateTimeHelper dateHelper = module.createDateFormatter();
            EventLogger2 analytics = module.analyticsProvider.get();
            // The banners object is built once and passed three times: as the view model's
            // banners, again after the explainer store, and into PopupManager. All three therefore
            // see one instance.
            HomeBanners banners = new HomeBanners(api(PatientActionsApi.class),
                    new BannerResolver(module.getRepository(), preferences, dateHelper, new TimberLogger()));
            // TasksApi2 is requested twice, once for GoalsUpdater and once for
            // GoalCompletionRepository. MeasurementCatalog and WhatsNewTracker are each
            // constructed twice, as separate objects.
            return new HomeViewModel(Dispatchers.getMain(), Dispatchers.getIO(), ErrorReporter.INSTANCE, module.createSyncCoordinator(),
                    banners, new MeasurementCatalog(context), SeriesWarningFactory.INSTANCE, preferences, new CalendarConfigProvider(dateHelper),
                    new GoalsUpdater(api(TasksApi2.class), new HomeScreenUseCase(AppModule.provideMeasurementSyncRepository(module), createMealLogRepository()), module.blueprintsProvider.get()), module.environmentMonitorProvider.get(),
                    new TrackerRepository(HomeLogRows.create(context, module.createSecureStore(), module.createHttpHelper(), dateHelper, module.featureToggleSyncProvider.get())),
                    module.calendarProvider.get(), new HealthDataRepository(context, dateHelper), new GoalProgressRepository(),
                    new GoalCompletionRepository(api(TasksApi2.class)), context, dateHelper, new HomeAnalytics(analytics, dateHelper),
                    new BadgeCountSource(module.dataManagerProvider.get(), module.getRepository()), new ExplainerStore(preferences, dateHelper), banners, preferences,
                    new GoalDayLoader(module.getRepository()), new GoalDayConverter(), new DayMeasurementsRepository(context), new MealLogNavigator(),
                    new WhatsNewTracker(), new WhatsNewAnalytics(analytics), new HomeLogTracker(analytics),
                    // The home's pop-ups: in-app messages (InAppMessagesApi), the meal streak and the others PopupManager checks.
                    new PopupManager(new MealStreakCalculator(dateHelper, preferences, module.getRepository()), preferences, new PreconditionChecker(context),
                            new InAppMessagesHandler(api(InAppMessagesApi.class), new InAppMessageMapper(new TimberLogger()),
                                    new InAppMessageTracker(analytics), new TimberLogger()),
                            new WhatsNewTracker(), module.authStateProvider.get(), banners, new MeasurementCatalog(context),
                            AppModule.provideAppointmentRepository(module),
                            new AppVersionChecker(new TimberLogger(), api(MobileUiPropertiesApi.class), new AppConfig(new AppConfig.Flavor(ProductKind.Direct)), preferences),
                            module.getRepository(), new AnalyticsTracker2(analytics), dateHelper, new AnswerListener(context), new TimberLogger()),
                    new NewFeaturesProvider(), module.featureToggleSyncProvider.get(), new NotificationRepository(), new ReminderScheduler());
        } else if (type == GoogleFitSettingsViewModel.class) {
            // The sync manager wraps one createDataStorage() result, and the app event logger
            // another. The logger also gets the session analytics, the date formatter, the event
            // logger and the graph's repository.
            return new GoogleFitSettingsViewModel(Dispatchers.getIO(), new TimberLogger(), new SyncManager(module.createDataStorage()), savedStateHandle,
                    new AppEventLogger(module.appSessionAnalyticsProvider.get(), module.createDateFormatter(), module.createDataStorage(),
                            module.analyticsProvider.get(), Dispatchers.getIO(), module.getRepository()));
        } else if (type == TermsAndConditionsViewModel.class) {
            // Each terms screen builds its own TermsRepository. This one takes a LocaleProvider,
            // while LoginViewModel3 and PolicyViewModel take a LocaleContext.
            return new TermsAndConditionsViewModel(new TimberLogger(), Dispatchers.getIO(), module.createSyncCoordinator(), new LocaleProvider(context),
                    new TermsRepository(api(TermsApi.class), module.createDataStorage()));
        } else if (type == LoginViewModel3.class) {
            // Besides the terms repository, this log-in step gets a PostUserAttributes over
            // UserAttributesApi.
            return new LoginViewModel3(new TimberLogger(), Dispatchers.getIO(), module.createSyncCoordinator(), new LocaleContext(context),
                    new TermsRepository(api(TermsApi.class), module.createDataStorage()), new PostUserAttributes(api(UserAttributesApi.class)),
                    module.getRepository());
        } else if (type == MainContainerViewModel.class) {
            // The main shell: tabs and their badges, the add-measurement sheet, the app version check and the biometric log-in.
            EventLogger2 analytics = module.analyticsProvider.get();
            // storage is the graph's raw DataStorage and preferences is the typed
            // createDataStorage() result. The view model receives storage three times and
            // preferences twice.
            DataStorage storage = module.dataStorageProvider.get();
            PreferencesRepository preferences = module.createDataStorage();
            DateTimeHelper dateHelper = module.createDateFormatter();
            // The toggles instance is shared by the view model and its FeedbackStateResolver.
            FeatureToggleSync toggles = module.featureToggleSyncProvider.get();
            // Clock.systemDefaultZone() fixes the time zone at the moment the view model is built.
            // The auth state and the biometric tracker providers' values are cast, so a value of
            // another type fails here with ClassCastException.
            return new MainContainerViewModel(savedStateHandle, Dispatchers.getIO(), analytics,
                    new AnalyticsDependencies(new ContextScope(Dispatchers.getIO()), analytics, dateHelper, storage), storage,
                    module.environmentMonitorProvider.get(), SeriesWarningFactory.INSTANCE, preferences, module.calendarProvider.get(), dateHelper,
                    preferences, module.patientHintsProvider.get(), new TimberLogger(), toggles,
                    new FeedbackStateResolver(toggles, module.getRepository(), dateHelper),
                    new AppVersionChecker(new TimberLogger(), api(MobileUiPropertiesApi.class), new AppConfig(new AppConfig.Flavor(ProductKind.Direct)),
                            preferences),
                    module.createLocaleUtils(), storage, Clock.systemDefaultZone(), (SettingsManager) module.authStateProvider.get(),
                    module.logoutHandlerProvider.get(), module.loginRepositoryProvider.get(), new BiometricSupport(context),
                    (BiometricSettingsTracker) module.biometricSettingsTrackerProvider.get(),
                    new MeasurementMenuViewModel(module.getRepository(), storage));
        } else if (type == EditGoalViewModel.class) {
            // goals is fetched once, so the view model, the GoalRepository and both date helper
            // arguments come from the same repository instance.
            InterimGoalsRepositoryImplementation goals = module.goalsRepositoryProvider.get();
            // config is built once, and the supplier lambda returns that same object on every
            // call.
            AppConfig config = new AppConfig(new AppConfig.Flavor(ProductKind.Direct));
            return new EditGoalViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), goals,
                    new GoalRepository(new GoalDataLoader(Dispatchers.getIO()), goals.getDateTimeHelper()), new MeasurementTimes(),
                    goals.getDateTimeHelper(), () -> config, new AnalyticsHolder3(module.analyticsProvider.get()), module.createDataStorage(),
                    module.featureToggleSyncProvider.get());
        } else if (type == ReviewGoalViewModel.class) {
            InterimGoalsRepositoryImplementation goals = module.goalsRepositoryProvider.get();
            // The review analytics use the goals repository's date helper, as the other goal
            // screens do.
            return new ReviewGoalViewModel(savedStateHandle, goals, Dispatchers.getIO(),
                    new ReviewAnalyticsTracker(module.analyticsProvider.get(), goals.getDateTimeHelper()));
        } else if (type == CreateGoalViewModel.class) {
            InterimGoalsRepositoryImplementation goals = module.goalsRepositoryProvider.get();
            // One event logger goes to the view model directly and also into its AnalyticsHolder.
            EventLogger2 analytics = module.analyticsProvider.get();
            return new CreateGoalViewModel(new TimberLogger(), Dispatchers.getIO(), goals, new GoalDataLoader(Dispatchers.getIO()),
                    new MeasurementTimes(), new TaskReminderHandler(), analytics, new GoalDataSource(), new AnalyticsHolder(analytics),
                    goals.getDateTimeHelper(), savedStateHandle);
        } else if (type == GoalListViewModel.class) {
            // The goals list of a habit or of all active goals, by its destination's arguments.
            return new GoalListViewModel(module.goalsRepositoryProvider.get(), Dispatchers.getIO(), new HabitGoalMapper(context),
                    new AnalyticsHolder2(module.analyticsProvider.get()), savedStateHandle, new TimberLogger());
        } else if (type == HabitsViewModel.class) {
            // The icon base URL is read once from the environment record when the view model is
            // built, and it is passed as a plain value. DietTrendsViewModel's mapper instead reads
            // the record through a lambda on each use.
            return new HabitsViewModel(new TimberLogger(), context, module.goalsRepositoryProvider.get(),
                    module.createHttpHelper().getRecord().getGoalSettingIconBaseUrl());
        } else if (type == SettingsViewModel.class) {
            PreferencesRepository preferences = module.createDataStorage();
            // The analytics consent as the tracking service keeps it (authState holds the biometric log-in's).
            ConsentStore consent = (ConsentStore) module.mixpanelAnalyticsProvider.get();
            FeatureToggleSync toggles = module.featureToggleSyncProvider.get();
            // units is shared by the view model and SettingsDependencies, and consent reaches both
            // SettingsStore and SettingsDependencies, so each pair works on one object.
            UnitSettings units = new UnitSettings(preferences);
            // This build (the DTx product) shows every section, the toggles decide the rest; no file names the user guide's
            // address, so it is a placeholder on the product's domain.
            ScreenFlags flags = new ScreenFlags(true, true, true, true, true, "https://" + ProductBrand.Diga.getDomain() + "/user-guide/{language}");
            ApiEnvironmentResolver environment = module.createHttpHelper();
            // The same repository object fills two parameters of the view model. flags likewise
            // reaches the view model both directly and through SettingsDependencies.
            FitbitUserSource fitbit = new FitbitRepository(toggles);
            EventLogger2 analytics = module.analyticsProvider.get();
            // The log-out handler is cast to SuspendBooleanCallback, as in the session check,
            // delete account and account branches.
            return new SettingsViewModel(Dispatchers.getIO(), new SettingsStore(preferences, consent), units,
                    module.environmentMonitorProvider.get(), (SuspendBooleanCallback) module.logoutHandlerProvider.get(),
                    new AnalyticsHolder9(analytics), new TimberLogger(), preferences, module.createSyncCoordinator(),
                    new SettingsDependencies(module.getRepository(), preferences, toggles, flags, units, consent), fitbit, environment,
                    fitbit, flags, new LocaleProvider(context), (BiometricSettingsTracker) module.biometricSettingsTrackerProvider.get());
        } else if (type == EnterWeightViewModel.class) {
            // One BodyMetricsSource serves both the view model and its MeasurementFormatter, so
            // both use the same units. Two separate NumberFormatter objects are made.
            BodyMetricsSource units = AppModule.provideBodyMetricsSource(module);
            return new EnterWeightViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.environmentMonitorProvider.get(),
                    module.createDateFormatter(), new MeasurementAnalytics(module.analyticsProvider.get()), new ThirdPartySourceMapper(context),
                    new MeasurementFormatter(units, new NumberFormatter(), new TimberLogger()), units, module.createDataStorage(),
                    new NumberFormatter(), AppModule.provideMeasurementSyncRepository(module));
        } else if (type == MeasurementViewModel.class) {
            // MeasurementActivity's: edits and deletions through the repository, the backend's errors as its alerts.
            return new MeasurementViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), AppModule.provideMeasurementSyncRepository(module),
                    new MeasurementAnalytics(module.analyticsProvider.get()), AppModule.provideAnswerListener(module),
                    new DataHolder(module.createDateFormatter()), module.getRepository(), module.createDateFormatter());
        } else if (type == SeriesMeasurementViewModel.class) {
            // The log explanation's (LogExplanationFragment): the series from its "seriesId" argument.
            return new SeriesMeasurementViewModel(new TimberLogger(), savedStateHandle, module.createDataStorage());
        } else if (type == ArticlesViewModel.class) {
            // The articles screen receives the ContentApi service directly, without a repository
            // around it.
            return new ArticlesViewModel(api(ContentApi.class), Dispatchers.getIO(), new TimberLogger());
        } else if (type == MeasurementEditViewModel.class) {
            // The mood log.
            return new MeasurementEditViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.createDateFormatter(),
                    module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module), module.environmentMonitorProvider.get(),
                    new MeasurementAnalytics(module.analyticsProvider.get()));
        } else if (type == LogBowelMovementViewModel.class) {
            // Besides what the mood log gets, bowel movement logging also gets the answer
            // listener.
            return new LogBowelMovementViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.createDateFormatter(),
                    module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module), module.environmentMonitorProvider.get(),
                    AppModule.provideAnswerListener(module), new MeasurementAnalytics(module.analyticsProvider.get()));
        } else if (type == MeasurementEditViewModel2.class) {
            // The symptoms log.
            return new MeasurementEditViewModel2(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.createDateFormatter(),
                    module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module), module.environmentMonitorProvider.get(),
                    new MeasurementAnalytics(module.analyticsProvider.get()));
        } else if (type == MeasurementEditViewModel3.class) {
            // The blood pressure log.
            return new MeasurementEditViewModel3(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.environmentMonitorProvider.get(),
                    module.createDateFormatter(), module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module),
                    new MeasurementAnalytics(module.analyticsProvider.get()), AppModule.provideAnswerListener(module),
                    new ThirdPartySourceMapper(context));
        } else if (type == LogBloodSugarViewModel.class) {
            // The blood sugar units come from a UnitSettings over a fresh createDataStorage()
            // result.
            return new LogBloodSugarViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.environmentMonitorProvider.get(),
                    module.createDateFormatter(), new MeasurementAnalytics(module.analyticsProvider.get()), new ThirdPartySourceMapper(context),
                    new UnitSettings(module.createDataStorage()), module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module));
        } else if (type == FluidConsumptionViewModel.class) {
            return new FluidConsumptionViewModel(savedStateHandle, Dispatchers.getIO(), AppModule.provideMeasurementSyncRepository(module),
                    module.createDateFormatter(), new MeasurementAnalytics(module.analyticsProvider.get()),
                    module.environmentMonitorProvider.get(), new TimberLogger());
        } else if (type == WaistEditViewModel.class) {
            return new WaistEditViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), AppModule.provideBodyMetricsSource(module),
                    module.createDateFormatter(), AppModule.provideMeasurementSyncRepository(module), module.environmentMonitorProvider.get(),
                    new MeasurementAnalytics(module.analyticsProvider.get()), new NumberFormatter());
        } else if (type == GoalFormViewModel.class) {
            return new GoalFormViewModel(new TimberLogger(), savedStateHandle, Dispatchers.getIO(), module.createDateFormatter(),
                    module.environmentMonitorProvider.get(), new ThirdPartySourceMapper(context), module.createDataStorage(),
                    new MeasurementAnalytics(module.analyticsProvider.get()), module.createSeriesService(),
                    AppModule.provideMeasurementSyncRepository(module));
        } else if (type == EditMeasurementViewModel.class) {
            // This branch passes createDataStorage().storage, the untyped storage inside the
            // preferences, rather than the preferences themselves.
            return new EditMeasurementViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.createDateFormatter(),
                    module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module), module.environmentMonitorProvider.get(),
                    new MeasurementAnalytics(module.analyticsProvider.get()), new NumberFormatter(), module.createDataStorage().storage);
        } else if (type == DurationLogViewModel.class) {
            // Among the measurement log branches, only this one passes the application context
            // itself.
            return new DurationLogViewModel(savedStateHandle, new TimberLogger(), Dispatchers.getIO(), module.createDateFormatter(),
                    module.createSeriesService(), AppModule.provideMeasurementSyncRepository(module), module.environmentMonitorProvider.get(),
                    context, new MeasurementAnalytics(module.analyticsProvider.get()), module.createDataStorage());
        } else if (type == DateTimePickerViewModel.class) {
            // The log screens' date and time picker (DateTimePicker's hiltViewModel).
            return new DateTimePickerViewModel(module.createDateFormatter(), AppModule.provideAnswerListener(module));
        } else if (type == SplashViewModel.class) {
            // The splash screen needs nothing from the graph; both of its arguments are built
            // here.
            return new SplashViewModel(new RootChecker(), new TimberLogger());
        } else if (type == SessionCheckViewModel.class) {
            // The auth manager is cast to SessionPreferences and the log-out handler to
            // SuspendBooleanCallback. A provider value of another type fails here, when the view
            // model is built.
            return new SessionCheckViewModel(new TimberLogger(), Dispatchers.getIO(), AppModule.provideDigaSignupRepository(module),
                    module.getRepository(), module.createDataStorage(), (SessionPreferences) module.authManagerProvider.get(),
                    (SuspendBooleanCallback) module.logoutHandlerProvider.get(), module.getAppStateDeterminer(),
                    module.environmentMonitorProvider.get());
        } else if (type == ActivityGraphViewModel.class) {
            return new ActivityGraphViewModel(AppModule.provideMeasurementSyncRepository(module));
        } else if (type == MealLogViewModel.class) {
            // The meal log screen gets a meal log repository of its own from
            // createMealLogRepository(), together with a SessionManager over the application
            // context.
            return new MealLogViewModel(new TimberLogger(), createMealLogRepository(), AppModule.provideMeasurementSyncRepository(module),
                    new SessionManager(context), new MealLogAnalytics(module.analyticsProvider.get()));
        } else if (type == MealLogConfirmationViewModel.class) {
            // mealLogs is built once and passed both to the view model and to MealCache, so the
            // cache works on the view model's own repository.
            DailyMealLoggingFeedbackRepository mealLogs = createMealLogRepository();
            DateTimeHelper times = module.createDateFormatter();
            // The graph's OkHttp client is taken from its holder and cast for MealSessionProvider.
            return new MealLogConfirmationViewModel(new TimberLogger(), Dispatchers.getIO(), mealLogs, module.repositoryProvider.get(),
                    new ILatestViewStateCollector(), times, new MealLogAnalytics(module.analyticsProvider.get()), new MealSessionProvider((okhttp3.OkHttpClient) module.okHttpClientHolder.get()),
                    new MealCache(mealLogs, new TimberLogger(), context),
                    module.environmentMonitorProvider.get(), new AnswerListener(context), savedStateHandle);
        } else if (type == DietTrendsViewModel.class) {
            // The seven days' meal logs from the meal log repository.
            DateTimeHelper times = module.createDateFormatter();
            ApiEnvironmentResolver environment = module.createHttpHelper();
            // The lambda reads environment.getRecord() each time the mapper calls it, so the
            // mapper follows the record's current value. times is shared by the mapper, its update
            // mapper and the view model.
            DietTrendsMealLogMapper mapper = new DietTrendsMealLogMapper(() -> environment.getRecord(), times, AppModule.provideAnswerListener(module),
                    new MealItemsMapper(), new MealLogUpdateMapper(times, environment), Dispatchers.getDefault());
            return new DietTrendsViewModel(Dispatchers.getIO(), times, createMealLogRepository(), AppModule.provideAnswerListener(module), mapper, new TimberLogger(),
                    module.featureToggleSyncProvider.get(), new DietTrendsAnalytics(module.analyticsProvider.get()), savedStateHandle);
        } else if (type == DiscoverViewModel.class) {
            // Discover uses the same content and patient hint providers as CourseOverviewViewModel
            // and LearnProgramViewModel.
            return new DiscoverViewModel(module.contentRepositoryProvider.get(), module.featureToggleSyncProvider.get(), Dispatchers.getIO(),
                    new TimberLogger(), module.patientHintsProvider.get());
        } else if (type == ProgressViewModel.class) {
            EventLogger2 analytics = module.analyticsProvider.get();
            FeatureToggleSync toggles = module.featureToggleSyncProvider.get();
            // toggles reaches the view model directly, wrapped in RemoteFeatureTogglesHolder, and
            // inside the weight chart loader. analytics goes in both directly and inside
            // DietTrendsAnalytics.
            return new ProgressViewModel(Dispatchers.getIO(), new TimberLogger(), module.createDataStorage(), analytics,
                    new DietTrendsAnalytics(analytics), new RemoteFeatureTogglesHolder(toggles), toggles, module.getRepository(),
                    module.environmentMonitorProvider.get(),
                    new ChartDataLoader(createMealLogRepository(), module.createDateFormatter(), new NumberFormatter(),
                            new MealNutritionAnalyzer(context, module.createDateFormatter())),
                    new WeightChartLoader(new WeightUnitPreference(module.createDataStorage().storage),
                            AppModule.provideMeasurementSyncRepository(module), Dispatchers.getIO(), toggles, AppModule.provideBodyMetricsSource(module)),
                    SeriesWarningFactory.INSTANCE);
        } else if (type == PolicyViewModel.class) {
            return new PolicyViewModel(Dispatchers.getIO(), module.createSyncCoordinator(), new LocaleContext(context),
                    new TermsRepository(api(TermsApi.class), module.createDataStorage()));
        } else if (type == StateHolderViewModel.class) {
            return new StateHolderViewModel(new TimberLogger());
        } else if (type == MealLoggingCameraViewModel.class) {
            // The camera: its pictures kept and analysed (FoodImageAnalysisApi, while online), the recent meal logs.
            coil.ImageLoader images = module.imageLoaderProvider.get();
            // The image analysis repository reaches the view model only through
            // GetMealLogImageAnalysisUseCase inside ImageAnalyzer.
            MealLogRepository analysis = new MealLogRepository(api(FoodImageAnalysisApi.class), new LocaleContext(context),
                    Dispatchers.getIO(), module.moshiProvider.get());
            // The camera builds its own HomeBanners, separate from the home screen's. The image
            // loader goes only to the gallery importer.
            return new MealLoggingCameraViewModel(Dispatchers.getIO(), new FileSaver(context), new GalleryImageImporter(context, images),
                    new PhotoRepository(createMealLogRepository(), new MealLogUpdateMapper(module.createDateFormatter(), module.createHttpHelper())),
                    new ImageAnalyzer(new GetMealLogImageAnalysisUseCase(analysis), new AnalysisToggle(module.environmentMonitorProvider.get()),
                            Dispatchers.getDefault()),
                    new MealLogAnalytics(module.analyticsProvider.get()), new HomeBanners(api(PatientActionsApi.class),
                    new BannerResolver(module.getRepository(), module.createDataStorage(), module.createDateFormatter(), new TimberLogger())),
                    new TimberLogger(), new CacheFileProvider(context), module.createDataStorage(), savedStateHandle, new PermissionChecker(context),
                    new BitmapDecoder(), module.getRepository());
        } else if (type == NutritionCompassViewModel.class) {
            return new NutritionCompassViewModel(module.analyticsProvider.get());
        } else if (type == MandatoryConsentViewModel.class) {
            // The consent screen takes the application context directly and builds its own
            // TermsRepository.
            return new MandatoryConsentViewModel(context, new TimberLogger(), Dispatchers.getIO(),
                    new TermsRepository(api(TermsApi.class), module.createDataStorage()), module.getRepository());
        } else if (type == ReviewGoalExplainerViewModel.class) {
            // The explainer preferences wrap the untyped storage inside createDataStorage().
            return new ReviewGoalExplainerViewModel(new ReviewGoalExplainerPreferences(module.createDataStorage().storage),
                    new ReviewGoalExplainerAnalytics(module.analyticsProvider.get()));
        } else if (type == ReviewGoalsExplainerViewModel.class) {
            return new ReviewGoalsExplainerViewModel();
        } else if (type == GoalExplainerViewModel.class) {
            // The goal explainer gets the event logger itself, not a holder around it.
            return new GoalExplainerViewModel(module.goalsRepositoryProvider.get(), Dispatchers.getIO(), module.analyticsProvider.get());
        } else if (type == LoginViewModel2.class) {
            // This view model shares loginRepositoryProvider with the email and phone log-in view
            // models.
            return new LoginViewModel2(Dispatchers.getIO(), module.loginRepositoryProvider.get(),
                    AppModule.provideDigaSignupRepository(module), new TimberLogger());
        } else if (type == MeasurementChartsViewModel.class) {
            BodyMetricsSource units = AppModule.provideBodyMetricsSource(module);
            DateTimeHelper dateHelper = module.createDateFormatter();
            // units and dateHelper are each shared by the chart formatters, and the date helper
            // also goes to the view model itself.
            return new MeasurementChartsViewModel(AppModule.provideMeasurementSyncRepository(module),
                    new MeasurementChartFormatters(units, new MeasurementFormatter(units, new NumberFormatter(), new TimberLogger()), dateHelper,
                            new WeightEditMapper()),
                    dateHelper, new TimberLogger(), new AppHolder(new TimberLogger()), new ErrorReporterHolder(ErrorReporter.INSTANCE),
                    savedStateHandle, Dispatchers.getIO());
        } else if (type == UserImageViewModel.class) {
            // The profile picture: prepared in the cache directory, sent to the backend (PhotoUploader).
            return new UserImageViewModel(Dispatchers.getIO(), new PhotoUploader(api(UserPhotoUploadService.class), new TimberLogger(),
                    AppModule.provideFileHelper(module)), module.createImageLoader(), context.getCacheDir(),
                    new TimberLogger());
        } else if (type == DailyNutritionInsightsViewModel.class) {
            // The day's feedback and meal logs from the meal log repository.
            DateTimeHelper times = module.createDateFormatter();
            // times is shared by the view model and the update mapper inside DayMealLogs.
            return new DailyNutritionInsightsViewModel(createMealLogRepository(), times,
                    new DayMealLogs(new MealLogUpdateMapper(times, module.createHttpHelper())), Dispatchers.getIO(), new TimberLogger());
        } else if (type == MealAccuracyPopupViewModel.class) {
            return new MealAccuracyPopupViewModel(new TimberLogger(), Dispatchers.getIO());
        } else if (type == SharedEventFlowViewModel.class) {
            // The meal plan repository is built the same way as for the two meal plan screens, as
            // a separate instance.
            return new SharedEventFlowViewModel(new TimberLogger(),
                    new MealPlanRepository(api(MealPlanApi.class), new MealPlanMapper(new RecipeMapper()), Dispatchers.getIO()), Dispatchers.getIO());
        } else if (type == LoginViewModel.class) {
            // Like EmailLoginViewModel, this view model reads the product through a new
            // UserSettings at construction.
            return new LoginViewModel((SessionPreferences) module.authManagerProvider.get(), module.logoutHandlerProvider.get(),
                    module.createDataStorage(), new UserSettings(), module.getRepository(), Dispatchers.getIO());
        } else if (type == DietaryPreferencesViewModel.class) {
            return new DietaryPreferencesViewModel(api(DietaryPreferencesApi.class), module.getRepository(), Dispatchers.getIO(), new TimberLogger());
        } else if (type == EditMenuMeasurementsListViewModel.class) {
            // Another separate MeasurementMenuViewModel, built over the graph's raw DataStorage.
            return new EditMenuMeasurementsListViewModel(new MeasurementMenuViewModel(module.getRepository(), module.dataStorageProvider.get()),
                    Dispatchers.getIO(), new TimberLogger());
        } else if (type == DeleteAccountViewModel.class) {
            // The destination has no arguments: the screen opens without loading.
            return new DeleteAccountViewModel(Dispatchers.getIO(), new TimberLogger(), new AccountInteractor() { },
                    new AccountDeletionRepository(api(DeletionRequestApi.class)), (SuspendBooleanCallback) module.logoutHandlerProvider.get(),
                    new DeleteAccountArgs(false));
        } else if (type == AccountViewModel.class) {
            // The biometric lock's view model (BiometricLoginHost, BiometricDialogFragment): the session's guards and the log-out.
            return new AccountViewModel(new TimberLogger(), Dispatchers.getIO(), module.optionalSessionGuardProvider,
                    (SuspendBooleanCallback) module.logoutHandlerProvider.get(), module.getRepository());
        } else if (type == DigaViewModel.class) {
            // The gate's access key input: the code for the destination's digaId and prescriptionNumber, sent to the licence service.
            return new DigaViewModel(new PrescriptionRepository(AppModule.provideDigaSignupRepository(module), module.getRepository()),
                    module.createDataStorage(), new AnalyticsTracker(module.analyticsProvider.get()), new TimberLogger(),
                    new AnalyticsTracker(module.analyticsProvider.get()), savedStateHandle);
        }
        // Each class in VIEW_MODELS has a branch above, so this line is reached only for a class
        // outside the list. A class added to the list without a branch throws here when its
        // provider is asked.
        throw new AssertionError(type);
    }

    /** The meal log's repository (MealLogApi) over the graph's network, storage and date helpers. */
    public final DailyMealLoggingFeedbackRepository createMealLogRepository() {
        // times is shared by both mappers and by the repository itself. Every call builds a new
        // repository, so view models share none through this method.
        DateTimeHelper times = component.createDateFormatter();
        // The repository runs on the AppCoroutineScope object rather than on a scope tied to any
        // view model.
        return new DailyMealLoggingFeedbackRepository(AppCoroutineScope.INSTANCE, api(MealLogApi.class), new NetworkMealLogMapper(times),
                new MealLogResponseMapper(times), new FeedbackSelectionMapper(), new AnalyticsHolder(component.analyticsProvider.get()),
                component.createDataStorage(), component.moshiProvider.get(), new TimberLogger(), times);
    }
}
