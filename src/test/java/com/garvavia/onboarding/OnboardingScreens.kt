package com.garvavia.onboarding

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.onboarding.classic.ui.OnboardingPagerViewFragment
import com.garvavia.onboarding.classic.ui.OnboardingSummaryFragment
import com.garvavia.onboarding.classic.ui.OnboardingWelcomeFragment
import com.garvavia.onboarding.model.OnboardingFlowModel
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AnalyticsHolder
import unnamed.AnalyticsTracker2
import unnamed.ObservableToggle
import unnamed.AnswerListener
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.EventLogger2
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.HealthGoalMapper
import unnamed.LocalQuestionSource
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.NoteEditorViewModel
import unnamed.OnboardingInfoApi
import unnamed.OnboardingQuestionAnswersFragment
import unnamed.OnboardingQuestionFragment
import unnamed.OnboardingQuestionFragment2
import unnamed.OnboardingQuestions
import unnamed.OnboardingRepositoryImplementation
import unnamed.OnboardingRequestBuilder
import unnamed.PreferencesRepository
import unnamed.ProductType
import unnamed.QuestionRepository
import unnamed.ReasonListMapper
import unnamed.SecureActivity
import unnamed.SelectionViewModel
import unnamed.SharedPreferencesStore
import unnamed.ShouldDisableScreenshotsUseCase
import unnamed.SuspendingCallbackWrapper
import unnamed.TimberLogger
import unnamed.ToastPresenter
import unnamed.UserSettings
import unnamed.WeightLogRequestMapper
import unnamed.WeightUnitPreference

/**
 * The onboarding's screens on the test graph (ScreenGraph), handed what FragmentComponentImpl and
 * AppModule hand them, against the backend stand-in with a signed-in patient.
 */
class OnboardingScreens(product: ProductType) : AutoCloseable {
    val standIn = BackendStandIn()
    val patient = SignedInPatient(standIn, "onboarding-screens@example.org")
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = Moshi.Builder().build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val storage = SharedPreferencesStore(context.getSharedPreferences("onboarding_screens", Context.MODE_PRIVATE))
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) {}

        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
    }
    private val features = FeaturesConfigRepository(
        Dispatchers.Unconfined, Dispatchers.Unconfined, scope, patient.api<FeaturesConfigApi>(), PreferencesRepository(storage),
        FeaturesConfigCache(storage, moshi, TimberLogger()), null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(),
        ChatsModelMapper(TimberLogger()), TimberLogger(),
    )

    /** The questions as AppModule reads them from the assets. */
    private val classicQuestions = LocalQuestionSource(Provider {
        moshi.adapter(OnboardingFlowModel::class.java).fromJson(asset("classic_onboarding_questions.json"))!!
    })
    private val dtxQuestions = QuestionRepository(Provider { OnboardingQuestions(emptyList()) })
    private val settings = UserSettings(product)

    init {
        ScreenGraph.injectActivity = { activity ->
            (activity as SecureActivity).shouldDisableScreenshotsUseCase = ShouldDisableScreenshotsUseCase(features)
        }
        ScreenGraph.injectFragment = ::inject
        ScreenGraph.viewModels = mapOf(
            SelectionViewModel::class.java to { _ -> SelectionViewModel(null, SuspendingCallbackWrapper(scope, Dispatchers.Main)) },
            NoteEditorViewModel::class.java to { _ ->
                NoteEditorViewModel(
                    features, AnalyticsTracker2(analytics), WeightUnitPreference(storage), TimberLogger(),
                    OnboardingRepositoryImplementation(
                        patient.api<OnboardingInfoApi>(),
                        OnboardingRequestBuilder(WeightLogRequestMapper(), HealthGoalMapper(), ReasonListMapper()),
                    ),
                )
            },
        )
    }

    private fun asset(name: String) = context.assets.open(name).reader().readText()

    private fun inject(fragment: Fragment) {
        when (fragment) {
            is OnboardingWelcomeFragment -> {
                fragment.userRepository = features
                fragment.navigator = OnboardingNavigator(NavHostFragment.findNavController(fragment))
                fragment.eventLogger = analytics
            }
            is OnboardingPagerViewFragment -> {
                fragment.onboardingNavigator = OnboardingNavigator(NavHostFragment.findNavController(fragment))
                fragment.questionProvider = classicQuestions
            }
            is OnboardingQuestionFragment -> {
                fragment.questionnaireRepository = settings
                fragment.questionLookup = classicQuestions
                fragment.questionBank = dtxQuestions
                fragment.textResolver = AnswerListener(context)
            }
            is OnboardingQuestionFragment2 -> {
                fragment.environment = settings
                fragment.localRepository = classicQuestions
                fragment.remoteRepository = dtxQuestions
                fragment.textResolver = AnswerListener(context)
            }
            is OnboardingQuestionAnswersFragment -> {
                fragment.settings = settings
                fragment.localQuestionSource = classicQuestions
                fragment.questionRepository = dtxQuestions
                fragment.answerListener = AnswerListener(context)
            }
            // The DTx pager, the start of DtxOnboardingActivity's graph (its pages are the tests' own).
            is com.garvavia.ui.onboardingUi.OnboardingPagerViewFragment -> {
                fragment.snackbarHelper = ToastPresenter(fragment.requireActivity())
                fragment.analyticsTracker = AnalyticsHolder(analytics)
                fragment.sessionManagerToggle = object : ObservableToggle {
                    override val enabledFlow = MutableStateFlow(true)
                    override val isEnabled get() = enabledFlow.value
                }
                fragment.requestExecutor = SuspendingCallbackWrapper(scope, Dispatchers.Main)
                fragment.questionnaireRepository = dtxQuestions
            }
            is OnboardingSummaryFragment -> {
                fragment.bulletin = ToastPresenter(fragment.requireActivity())
                fragment.analytics = OnboardingNavigator(NavHostFragment.findNavController(fragment))
            }
        }
    }

    /** What the stand-in received from this patient under [kind] (onboarding-info, onboarding-diga). */
    fun sent(kind: String) = JSONArray(standIn.call("GET", "/stand-in/accounts/${patient.uuid}/$kind"))

    override fun close() {
        ScreenGraph.reset()
        standIn.close()
    }

    companion object {
        /** Runs the main looper (its clock too, for scrolling pages, compose frames and delays) until [what] holds. */
        fun waitFor(what: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!what() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
            }
            assertTrue(what())
        }
    }
}
