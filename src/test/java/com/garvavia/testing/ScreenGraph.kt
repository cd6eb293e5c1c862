package com.garvavia.testing

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.activities.RootActivity
import com.garvavia.activities.SplashScreenActivity
import unnamed.ObservingFragment
import unnamed.ObservingFragmentInjector
import unnamed.RootRedirectFragment
import unnamed.SplashListener
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.login.prelogin.PreLoginFragment
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment
import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.main.mainContainer.MainContainerFragment
import com.garvavia.ui.introUi.ClassicIntroFragment
import com.garvavia.ui.introUi.DtxIntroFragment
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.ScreenActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.ViewModelFactoryAccess
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.RetainedComponentSource
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import unnamed.AccessKeyFragmentInjector
import unnamed.PrescriptionSelectionFragmentInjector
import com.garvavia.ui.verifyaccesscode.AccessKeyInputFragment
import unnamed.ActivityInjector
import unnamed.ChatFragmentInjector
import unnamed.ChatDetailsInjector
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import unnamed.ChatHostFragmentInjector
import com.garvavia.chat.old.ChatHostFragment
import com.garvavia.chat.ChatFragment
import unnamed.BaseApplication
import unnamed.ClassicIntroFragmentInjector
import unnamed.DtxIntroFragmentInjector
import unnamed.DtxOnboardingActivityInjector
import unnamed.WeightGoalFragment
import unnamed.WeightGoalFragmentInjector
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import unnamed.EmailLoginFragmentInjector
import unnamed.MobileNumberVerificationFragmentInjector
import unnamed.MandatoryConsentFragmentInjector
import com.garvavia.login.mandatoryConsent.MandatoryConsentFragment
import unnamed.PreLoginFragmentInjector
import unnamed.IntroActivityInjector
import unnamed.LanguageConfig
import unnamed.LanguageEntryPoint
import unnamed.LanguageSource
import unnamed.LoginActivityInjector
import unnamed.MainActivityInjector
import unnamed.MainContainerFragmentInjector
import unnamed.MealPlansFragmentInjector
import unnamed.MealPlanWeekFragmentInjector
import unnamed.CourseOverviewComponent
import unnamed.RecipesFilterFragmentInjector
import com.garvavia.discover.recipes.filter.RecipesFilterFragment
import com.garvavia.discover.courseOverview.CourseOverviewFragment
import com.garvavia.discover.mealPlans.MealPlanWeekFragment
import unnamed.CreateGoalComponent
import com.garvavia.createGoal.CreateGoalFragment
import com.garvavia.discover.mealPlans.MealPlansFragment
import unnamed.OnboardingComponent
import unnamed.OnboardingPagerFragmentInjector
import unnamed.OnboardingQuestionAnswersFragment
import unnamed.OnboardingQuestionFragment
import unnamed.OnboardingQuestionFragment2
import unnamed.OnboardingQuestionFragmentInjector
import unnamed.OnboardingQuestionPagesInjector
import unnamed.OnboardingSummaryFragmentInjector
import unnamed.OnboardingWelcomeFragmentInjector
import unnamed.RootActivityComponent
import unnamed.ScreenDependencies2
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication
import unnamed.EditRemindersFragmentInjector
import unnamed.SettingsFragmentInjector
import com.garvavia.settings.SettingsFragment
import com.garvavia.ui.remindersUI.EditRemindersFragment
import unnamed.EditGoalFragmentInjector
import com.garvavia.goals.edit.ui.EditGoalFragment
import unnamed.ReviewGoalFragmentInjector
import com.garvavia.goals.review.fragment.ReviewGoalFragment
import unnamed.GoalsReviewFragmentInjector
import com.garvavia.goals.review.fragment.GoalsReviewFragment
import unnamed.GoalLevelExplainerInjector
import com.garvavia.goals.explainer.goalLevel.GoalLevelExplainerFragment
import unnamed.ArticlesFragmentInjector
import unnamed.DiscoverFragmentInjector
import unnamed.ProgressFragmentComponent
import com.garvavia.ui.progress.ProgressFragment
import com.garvavia.discover.DiscoverFragment
import com.garvavia.discover.articles.ArticlesFragment
import unnamed.CourseWebViewFragment_GeneratedInjector
import com.garvavia.discover.webviewContent.CourseWebViewFragment
import unnamed.DiscoverWebViewFragmentInjector
import com.garvavia.discover.webview.DiscoverWebViewFragment
import unnamed.RecipesSearchFragmentInjector
import com.garvavia.discover.recipes.search.RecipesSearchFragment
import unnamed.RecipesFragmentInjector
import com.garvavia.discover.recipes.result.RecipesFragment
import unnamed.RecipesComponent
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import unnamed.GoalsFragmentInjector
import unnamed.HabitsFragmentInjector
import com.garvavia.goals.GoalsFragment
import com.garvavia.habits.HabitsFragment

/**
 * The application graph for screens whose own (AppModule, FragmentComponentImpl and the activity
 * components) is not in the build yet, on Hilt's own component interfaces: a test says what the graph
 * hands each activity, fragment and view model, made as those files make it. Use it with
 * `@Config(application = ScreenGraphApplication::class)`.
 */
object ScreenGraph {
    var injectActivity: (Activity) -> Unit = {}
    var injectFragment: (Fragment) -> Unit = {}
    var viewModels: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = emptyMap()

    /** The sign-on part (e.g. SignOnGraph), for screens that ask AuthTokenManager whether the user is logged in. */
    var dependencies: ScreenDependencies2? = null

    /** The application's storage, for the intro's environment switch (EnvironmentSwitchEntryPoint). */
    var dataStorage: unnamed.DataStorage? = null

    fun reset() {
        dependencies = null
        dataStorage = null
        injectActivity = {}
        injectFragment = {}
        viewModels = emptyMap()
    }
}

/** MyApplication's context (BaseApplication.instance) with the test graph as its component. */
class ScreenGraphApplication : BaseApplication(), GeneratedComponentManager<Any>, TestLifecycleApplication {
    private val component = AppComponent()

    override fun onCreate() {
        rearmComposeDispatcher()
        BaseApplication.instance = this
    }

    override fun generatedComponent(): Any = component

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) = Unit
}

private class AppComponent :
    GeneratedComponent,
    RetainedComponentSource,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    LanguageEntryPoint,
    unnamed.EnvironmentSwitchEntryPoint,
    ScreenDependencies2 {
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

            override fun build(): ActivityRetainedComponent = RetainedComponent()
        }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** No stored app language: the activities follow the device's. */
    override fun getConfig() = LanguageConfig(LanguageSource { null })

    override fun getTokenStorage() = ScreenGraph.dependencies!!.getTokenStorage()

    override fun getRecipeService() = ScreenGraph.dependencies!!.getRecipeService()

    override fun getAnalytics() = ScreenGraph.dependencies!!.getAnalytics()

    override fun getDataStorage() = ScreenGraph.dataStorage!!
}

private class RetainedComponent :
    ActivityRetainedComponent,
    GeneratedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            private lateinit var activity: Activity

            override fun activity(activity: Activity) = apply { this.activity = activity }

            override fun build(): ActivityComponent = ScreenActivityComponent()
        }
}

private fun viewModelFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
    ViewModelFactoryAccess.factoryFactory(
        ScreenGraph.viewModels.keys.associateWith { true },
        object : ViewModelComponentBuilder {
            private var handle = SavedStateHandle()

            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

            override fun build(): ViewModelComponent = ScreenViewModelComponent(handle)
        },
    )

private class ScreenActivityComponent :
    ActivityComponent,
    GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    ScreenActivityCreatorEntryPoint,
    IntroActivityInjector,
    LoginActivityInjector,
    MainActivityInjector,
    RootActivityComponent,
    OnboardingComponent,
    DtxOnboardingActivityInjector,
    SplashListener,
    ActivityInjector {
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        object : FragmentComponentBuilder {
            private lateinit var fragment: Fragment

            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

            override fun build(): FragmentComponent = ScreenFragmentComponent()
        }

    override fun onSplashActivity(activity: SplashScreenActivity) = ScreenGraph.injectActivity(activity)

    override fun getHiltInternalFactoryFactory() = viewModelFactoryFactory()

    /** For compose's hiltViewModel(): the same view models, made as viewModelFactoryFactory makes them. */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ScreenGraph.viewModels.keys.associateWith { true }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        object : ViewModelComponentBuilder {
            private var handle = SavedStateHandle()

            override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

            override fun build(): ViewModelComponent = ScreenViewModelComponent(handle)
        }

    override fun inject(introActivity: IntroActivity) = ScreenGraph.injectActivity(introActivity)

    override fun inject(loginActivity: LoginActivity) = ScreenGraph.injectActivity(loginActivity)

    override fun inject(rootActivity: RootActivity) = ScreenGraph.injectActivity(rootActivity)

    override fun inject(mainActivity: MainActivity) = ScreenGraph.injectActivity(mainActivity)

    override fun injectVerifyAccessKey(activity: VerifyAccessKeyActivity) = ScreenGraph.injectActivity(activity)

    override fun injectActivity(activity: ClassicOnboardingActivity) = ScreenGraph.injectActivity(activity)

    override fun injectDtxOnboardingActivity(activity: DtxOnboardingActivity) = ScreenGraph.injectActivity(activity)
}

private class ScreenFragmentComponent :
    FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    EmailLoginFragmentInjector,
    MobileNumberVerificationFragmentInjector,
    MandatoryConsentFragmentInjector,
    PreLoginFragmentInjector,
    MainContainerFragmentInjector,
    com.garvavia.ui.home.HomeFragmentInjector,
    ClassicIntroFragmentInjector,
    ChatFragmentInjector,
    ChatHostFragmentInjector,
    unnamed.ChatsListFragmentInjector,
    ChatDetailsInjector,
    OnboardingWelcomeFragmentInjector,
    OnboardingPagerFragmentInjector,
    OnboardingQuestionFragmentInjector,
    OnboardingQuestionPagesInjector,
    OnboardingSummaryFragmentInjector,
    MealPlansFragmentInjector,
    unnamed.MealPlansComponent,
    MealPlanWeekFragmentInjector,
    CourseOverviewComponent,
    RecipesFilterFragmentInjector,
    EditRemindersFragmentInjector,
    SettingsFragmentInjector,
    unnamed.BluetoothFragmentCallback,
    CreateGoalComponent,
    WeightGoalFragmentInjector,
    unnamed.DtxOnboardingPagerInjector,
    AccessKeyFragmentInjector,
    PrescriptionSelectionFragmentInjector,
    EditGoalFragmentInjector,
    ReviewGoalFragmentInjector,
    CourseWebViewFragment_GeneratedInjector,
    DiscoverWebViewFragmentInjector,
    RecipesSearchFragmentInjector,
    RecipesFragmentInjector,
    RecipesComponent,
    GoalsFragmentInjector,
    HabitsFragmentInjector,
    GoalsReviewFragmentInjector,
    GoalLevelExplainerInjector,
    ArticlesFragmentInjector,
    DiscoverFragmentInjector,
    ProgressFragmentComponent,
    unnamed.FragmentComponentBuilder,
    ObservingFragmentInjector,
    DtxIntroFragmentInjector {
    override fun inject(rootRedirectFragment: RootRedirectFragment) = ScreenGraph.injectFragment(rootRedirectFragment)
    override fun accept(bluetoothFragment: com.garvavia.bluetoothDevice.ui.BluetoothFragment) = ScreenGraph.injectFragment(bluetoothFragment)

    override fun inject(observingFragment: ObservingFragment) = ScreenGraph.injectFragment(observingFragment)

    override fun getHiltInternalFactoryFactory() = viewModelFactoryFactory()

    override fun inject(classicIntroFragment: ClassicIntroFragment) = ScreenGraph.injectFragment(classicIntroFragment)

    override fun inject(dtxIntroFragment: DtxIntroFragment) = ScreenGraph.injectFragment(dtxIntroFragment)

    override fun inject(emailLoginFragment: EmailLoginFragment) = ScreenGraph.injectFragment(emailLoginFragment)

    override fun inject(preLoginFragment: PreLoginFragment) = ScreenGraph.injectFragment(preLoginFragment)

    override fun inject(mobileNumberVerificationFragment: MobileNumberVerificationFragment) =
        ScreenGraph.injectFragment(mobileNumberVerificationFragment)
    override fun injectMandatoryConsentFragment(mandatoryConsentFragment: MandatoryConsentFragment) =
        ScreenGraph.injectFragment(mandatoryConsentFragment)
    override fun inject(mainContainerFragment: MainContainerFragment) = ScreenGraph.injectFragment(mainContainerFragment)
    override fun inject(homeFragment: com.garvavia.ui.home.HomeFragment) = ScreenGraph.injectFragment(homeFragment)
    override fun inject(chatFragment: ChatFragment) = ScreenGraph.injectFragment(chatFragment)

    override fun inject(chatHostFragment: ChatHostFragment) = ScreenGraph.injectFragment(chatHostFragment)

    override fun inject(chatsListFragment: com.garvavia.chat.old.ChatsListFragment) = ScreenGraph.injectFragment(chatsListFragment)

    override fun inject(fragment: ChatDetailsFragment) = ScreenGraph.injectFragment(fragment)
    override fun inject(onboardingWelcomeFragment: OnboardingWelcomeFragment) = ScreenGraph.injectFragment(onboardingWelcomeFragment)

    override fun inject(onboardingPagerViewFragment: OnboardingPagerViewFragment) = ScreenGraph.injectFragment(onboardingPagerViewFragment)

    override fun injectOnboardingQuestionFragment(onboardingQuestionFragment: OnboardingQuestionFragment) =
        ScreenGraph.injectFragment(onboardingQuestionFragment)

    override fun inject(onboardingQuestionFragment2: OnboardingQuestionFragment2) = ScreenGraph.injectFragment(onboardingQuestionFragment2)

    override fun inject(onboardingQuestionAnswersFragment: OnboardingQuestionAnswersFragment) =
        ScreenGraph.injectFragment(onboardingQuestionAnswersFragment)

    override fun inject(onboardingSummaryFragment: OnboardingSummaryFragment) = ScreenGraph.injectFragment(onboardingSummaryFragment)

    override fun injectMealPlansFragment(mealPlansFragment: MealPlansFragment) = ScreenGraph.injectFragment(mealPlansFragment)
    override fun inject(mealPlansFragment: com.garvavia.discover.generativeMealPlan.MealPlansFragment) = ScreenGraph.injectFragment(mealPlansFragment)

    override fun inject(mealPlanWeekFragment: MealPlanWeekFragment) = ScreenGraph.injectFragment(mealPlanWeekFragment)

    override fun injectFragment(fragment: CourseOverviewFragment) = ScreenGraph.injectFragment(fragment)

    override fun inject(recipesFilterFragment: RecipesFilterFragment) = ScreenGraph.injectFragment(recipesFilterFragment)
    override fun inject(editRemindersFragment: EditRemindersFragment) = ScreenGraph.injectFragment(editRemindersFragment)
    override fun inject(settingsFragment: SettingsFragment) = ScreenGraph.injectFragment(settingsFragment)
    override fun inject(createGoalFragment: CreateGoalFragment) = ScreenGraph.injectFragment(createGoalFragment)
    override fun inject(weightGoalFragment: WeightGoalFragment) = ScreenGraph.injectFragment(weightGoalFragment)
    override fun inject(onboardingPagerViewFragment: com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment) =
        ScreenGraph.injectFragment(onboardingPagerViewFragment)
    override fun inject(accessKeyInputFragment: AccessKeyInputFragment) = ScreenGraph.injectFragment(accessKeyInputFragment)
    override fun inject(prescriptionSelectionFragment: com.garvavia.ui.prescriptionSelection.PrescriptionSelectionFragment) =
        ScreenGraph.injectFragment(prescriptionSelectionFragment)
    override fun inject(editGoalFragment: EditGoalFragment) = ScreenGraph.injectFragment(editGoalFragment)
    override fun inject(reviewGoalFragment: ReviewGoalFragment) = ScreenGraph.injectFragment(reviewGoalFragment)
    override fun injectCourseWebViewFragment(courseWebViewFragment: CourseWebViewFragment) = ScreenGraph.injectFragment(courseWebViewFragment)
    override fun inject(discoverWebViewFragment: DiscoverWebViewFragment) = ScreenGraph.injectFragment(discoverWebViewFragment)
    override fun inject(recipesSearchFragment: RecipesSearchFragment) = ScreenGraph.injectFragment(recipesSearchFragment)
    override fun inject(recipesFragment: RecipesFragment) = ScreenGraph.injectFragment(recipesFragment)
    override fun inject(categorizedRecipesFragment: CategorizedRecipesFragment) = ScreenGraph.injectFragment(categorizedRecipesFragment)
    override fun inject(goalsFragment: GoalsFragment) = ScreenGraph.injectFragment(goalsFragment)
    override fun inject(habitsFragment: HabitsFragment) = ScreenGraph.injectFragment(habitsFragment)
    override fun inject(goalsReviewFragment: GoalsReviewFragment) = ScreenGraph.injectFragment(goalsReviewFragment)
    override fun inject(goalLevelExplainerFragment: GoalLevelExplainerFragment) = ScreenGraph.injectFragment(goalLevelExplainerFragment)
    override fun inject(articlesFragment: ArticlesFragment) = ScreenGraph.injectFragment(articlesFragment)
    override fun injectDiscoverFragment(discoverFragment: DiscoverFragment) = ScreenGraph.injectFragment(discoverFragment)

    override fun inject(progressFragment: ProgressFragment) = ScreenGraph.injectFragment(progressFragment)
}

private class ScreenViewModelComponent(private val handle: SavedStateHandle) :
    ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        ScreenGraph.viewModels.entries.associate { (type, make) -> type to Provider { make(handle) } }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
