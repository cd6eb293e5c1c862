/*
 * Splash fragment that shows the logo from the view model's state. Each time the view model emits
 * Navigate, it decides where the user goes and finishes the host activity. onCreateView builds a
 * ComposeView and launches ObserveEventsCoroutine, which calls routeUser. routeUser reads the
 * login state, the cached features configuration and the launching intent's data and action. The
 * lateinit collaborators must be set before routeUser runs.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.activities.MeasurementActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.ui.main.MainActivity
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class RootRedirectFragment : HiltInjectingFragment() {
    private val viewModel: SplashViewModel by viewModels<SplashViewModel>()

    /**
     * None of the lateinit fields below are assigned in this class; reading one before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var logger: Logger

    lateinit var featuresConfigurationRepository: FeaturesConfigurationRepository

    lateinit var onboardingResolver: OnboardingResolver

    lateinit var deeplinkNavigationRouter: DeeplinkNavigationRouter

    lateinit var authenticationHelper: AuthenticationHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view lifecycle is destroyed, so it is released
        // together with the view even while the fragment itself remains.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        // Running in viewLifecycleOwner's scope ends the loop when the view is destroyed, and it
        // collects only while the view is STARTED or above.
        val flow = viewModel.events
        // The events coroutine is launched directly as the coroutine body.
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveEventsCoroutine(
                this@RootRedirectFragment,
                Lifecycle.State.STARTED,
                flow,
                null,
                this@RootRedirectFragment
            ) as suspend CoroutineScope.() -> Unit
        )

        composeView.setContent {
            SplashLogoContent(viewModel.state.collectAsState())
        }
        return composeView
    }

    /**
     * Checks run in a fixed order: login, then terms, then onboarding, then a VIEW deeplink, then
     * the shortcut action. The first match wins, and every branch finishes the host activity.
     */
    open fun routeUser() {
        if (authenticationHelper.isLoggedIn()) {

            // A null cached configuration skips the terms and onboarding checks and falls through
            // to deeplink or main routing.
            val fromJson = featuresConfigurationRepository.getCachedConfiguration()

            // Only whether displayTermsAndConditions is non-null matters here, not its value.
            if (fromJson?.displayTermsAndConditions != null) {
                startActivityAndFinish(LoginActivity::class.java)
            } else if (fromJson != null && fromJson.showAppOnboarding) {
                @Suppress("UNCHECKED_CAST")
                startActivityAndFinish(onboardingResolver.resolve(Unit) as Class<out Activity>)
            } else {
                // Reads the intent that launched the host activity; with no activity or no intent,
                // data is null and deeplink handling is skipped.
                val data = activity?.takeIf { it.intent != null }?.intent?.data
                if (data != null) {
                    // Only ACTION_VIEW intents count as deeplinks; data arriving with any other
                    // action falls through to the shortcut routing below.
                    if (activity?.takeIf { it.intent != null }?.intent?.action == Intent.ACTION_VIEW) {
                        // Without a configuration, the link is only logged in its shortened form,
                        // and the activity still finishes without routing.
                        if (fromJson == null) {
                            logger.logError(
                                IllegalStateException("User logged in but Features configuration unavailable when the App started via deeplink: ${activity?.takeIf { it.intent != null }?.intent?.data?.toLoggableString()}")
                            )
                        } else {
                            // The !! holds because data was checked to be non-null above, from the
                            // same intent.
                            deeplinkNavigationRouter.route(activity?.takeIf { it.intent != null }?.intent?.data!!)
                        }
                        requireActivity().finish()
                        // Returning here keeps the main-activity task below from also being
                        // started.
                        return
                    }
                }
                // Actions are matched after stripping any dotted prefix, so
                // "a.b.OPEN_WEIGHT_LOGGER" matches "OPEN_WEIGHT_LOGGER"; a null or unknown action
                // opens MainActivity.
                val mainActivityIntent = when (normalizeAction(activity?.takeIf { it.intent != null }?.intent?.action)) {
                    "OPEN_CAMERA_LOGGER" -> {
                        Intent(requireActivity(), LogMealCameraActivity::class.java)
                            .putExtra(
                                "MEAL_LOG_ROUTE",
                                MealLogEntryRoute.Shortcut
                            )
                    }

                    "OPEN_ACTIVITY_LOGGER" -> {
                        // The logger shortcuts reuse MeasurementActivity, choosing the series by
                        // its id and asking it to start its logger at once.
                        Intent(requireActivity(), MeasurementActivity::class.java)
                            .putExtra(
                                "seriesId",
                                SeriesType.DURATION.seriesId
                            )
                            .putExtra(
                                "startLogger",
                                true
                            )
                    }

                    "OPEN_WEIGHT_LOGGER" -> {
                        Intent(requireActivity(), MeasurementActivity::class.java)
                            .putExtra(
                                "seriesId",
                                SeriesType.WEIGHT.seriesId
                            )
                            .putExtra(
                                "startLogger",
                                true
                            )
                    }

                    "OPEN_BLOOD_SUGAR_LOGGER" -> {
                        Intent(requireActivity(), MeasurementActivity::class.java)
                            .putExtra(
                                "seriesId",
                                SeriesType.BLOOD_SUGAR_MASS_CONCENTRATION.seriesId
                            )
                            .putExtra(
                                "startLogger",
                                true
                            )
                    }

                    else -> {
                        Intent(requireActivity(), MainActivity::class.java)
                    }
                }
                mainActivityIntent.putExtra(
                    "isComingFromHome",
                    true
                )

                // TaskStackBuilder starts the intent as the root of a new, cleared task rather
                // than on top of the splash activity.
                TaskStackBuilder.create(requireActivity())
                    .addNextIntent(mainActivityIntent)
                    .startActivities()
                requireActivity().finish()
            }
        } else {
            // Logged-out users always go to the intro screen, whatever the intent carries.
            startActivityAndFinish(IntroActivity::class.java)
        }
    }

    /**
     * Starts the given activity with a plain intent, then finishes the host activity so the splash
     * screen leaves the back stack.
     */
    fun startActivityAndFinish(activityClass: Class<out Activity>) {
        startActivity(Intent(requireActivity(), activityClass))
        requireActivity().finish()
    }
}

typealias DeeplinkNavigationRouter = DeeplinkRouter

/** RootRedirectFragment's injection (the fragment component). */
interface FragmentComponentBuilder {
    fun inject(rootRedirectFragment: RootRedirectFragment)
}

/** A shortcut's action without the package prefix a launcher may put before it. */
fun normalizeAction(action: String?): String? = action?.substringAfterLast('.')

/** The link without its query and fragment, which may carry tokens or personal data. */
fun Uri.toLoggableString(): String = buildUpon().clearQuery().fragment(null).build().toString()

/**
 * The splash screen's event loop: while the fragment's view is at least [minActiveState], each
 * Navigate of [events] routes the user through [target].
 */
class ObserveEventsCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val events: Flow<SplashEvent>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val target: RootRedirectFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed and restarts collection
        // each time the view re-enters minActiveState.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            events.collect { event ->
                if (event is SplashEvent.Navigate) {
                    // Every Navigate runs the full routing again; other event types are ignored.
                    target.routeUser()
                }
            }
        }
    }
}
