/*
 * Routes an incoming deep link URI from the current activity. A logged-out user is sent to the
 * intro activity with the URI attached, and the current activity closes. A logged-in user on any
 * activity other than MainActivity is forwarded to MainActivity with the same URI. Inside
 * MainActivity the path resolves to an AppRoute, query parameters become a Bundle, and the route
 * picks a Destination; a second when turns that destination into a navigator call or, for meal
 * logging, an activity launch. Missing or unknown paths fall back to Home and are logged and
 * reported as analytics failures.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garvavia.activities.IntroActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.discover.home.navigator.DiscoverRouteArg
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.ui.main.MainActivity
import unnamed.Destination.Chat as ChatDestination
import unnamed.Destination.DietTrends as DietTrendsDestination
import unnamed.Destination.Discover as DiscoverDestination
import unnamed.Destination.DoctorReport as DoctorReportDestination
import unnamed.Destination.Home as HomeDestination
import unnamed.Destination.LogMeal as LogMealDestination
import unnamed.Destination.Progress as ProgressDestination
import unnamed.Destination.Represcribe as ReprescribeDestination

class DeeplinkRouter(
    private val activity: FragmentActivity,
    appConfig: AppConfig,
    private val logger: Logger,
    private val authenticationHelper: SessionPreferences,
    private val navigator: HomeNavigator,
    private val remoteConfig: RemoteConfig,
    private val analytics: AnalyticsWrapper,
) {
    fun isAppDeeplink(url: String): Boolean =
        try {
            val uri = url.toUri()
            uri.host!!.contains("app-links.example", false) && uri.pathSegments.firstOrNull() == "app"
        } catch (e: Exception) {
            "DeeplinkRouter could not recognize $url".apply {
                logger.logInfo(this)
                logger.logError(e)
            }
            false
        }

    /**
     * Login is checked first, so a logged-out user never reaches route resolution or analytics.
     */
    fun route(uri: Uri) {
        if (authenticationHelper.isLoggedIn()) {
            "DeeplinkRouter of ${activity::class.java.simpleName} triggered with: ${uri.path}".let(logger::logInfo)

            // Reports missing or unknown paths before the activity check
            if (uri.path == null) {
                logger.logError(NullPointerException("DeeplinkRouter encountered a null path, defaulting to Home screen"))
            } else if (AppRoute.fromPath(uri.path!!) == null) {
                val message = "DeeplinkRouter could not recognize path: ${uri.path}, defaulting to Home screen"
                logger.logError(NullPointerException(message))
            }

            // The check compares Class objects exactly, so a subclass of MainActivity takes the
            // forwarding branch below.
            if (MainActivity::class.java == activity::class.java) {
                "Found matching activity for deeplink: ${activity::class.java.simpleName}".let(logger::logInfo)
                "App started via deeplink: ${sanitize(uri)}".let(logger::logInfo)
                val tracker = analytics.analytics
                // Both failure paths log an error, send "Deep Link Failure" with the full URI
                // string and fall back to Home with no arguments, so query parameters are dropped.
                val destination =
                    if (uri.path == null) {
                        logger.logError(NullPointerException("DeeplinkRouter encountered a null path, defaulting to Home screen"))
                        tracker.logEvent("Deep Link Failure", mapOf("url" to uri.toString()))
                        HomeDestination(null)
                    } else {
                        val route = AppRoute.fromPath(uri.path!!)
                        if (route == null) {
                            val message = "DeeplinkRouter could not recognize path: ${uri.path}, defaulting to Home screen"
                            logger.logError(NullPointerException(message))
                            tracker.logEvent("Deep Link Failure", mapOf("url" to uri.toString()))
                            HomeDestination(null)
                        } else {
                            // All query parameters become string entries of one Bundle, or null
                            // when there are none. For example, ?recipe_id=7&x=1 gives a Bundle
                            // with recipe_id="7" and x="1".
                            val args =
                                uri.queryParameterNames
                                    .associateWith { uri.getQueryParameter(it)!! }
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { queryParams ->
                                        Bundle().apply {
                                            queryParams.forEach { (key, value) -> putString(key, value) }
                                        }
                                    }
                            when (route) {
                                AppRoute.Home -> HomeDestination(args)
                                AppRoute.Chat -> ChatDestination(args)
                                // These three routes share one destination and pass only
                                // route_arg. A recipe_id query gives Recipes with that id;
                                // otherwise MealPlans gets the MealPlans arg and Discover or Learn
                                // get Home. Other query parameters are not forwarded.
                                AppRoute.Discover, AppRoute.Learn, AppRoute.MealPlans -> {
                                    DiscoverDestination(
                                        bundleOf(
                                            "route_arg" to (
                                                args?.getString("recipe_id")?.let { DiscoverRouteArg.Recipes(it) }
                                                    ?: if (route == AppRoute.MealPlans) DiscoverRouteArg.MealPlans else DiscoverRouteArg.Home
                                            ),
                                        ),
                                    )
                                }
                                AppRoute.Progress -> ProgressDestination(args)
                                // The entry-route marker is written into the existing query Bundle
                                // when there is one, so the marker and the query parameters arrive
                                // together.
                                AppRoute.DietTrends -> {
                                    val bundle =
                                        if (args != null) {
                                            args.apply { putString("diet_trends_entry_route", "deep link") }
                                        } else {
                                            Bundle().apply { putString("diet_trends_entry_route", "deep link") }
                                        }

                                    DietTrendsDestination(bundle)
                                }
                                AppRoute.Represcribe -> ReprescribeDestination(args)
                                // Only LogMealText sets openTextOnly to true. This flag is the
                                // only value the launch step below reads from the Bundle.
                                AppRoute.LogMeal, AppRoute.LogMealCamera, AppRoute.LogMealText -> {
                                    val openTextOnly = (route == AppRoute.LogMealText)

                                    val bundle =
                                        if (args != null) {
                                            args.apply { putBoolean("openTextOnly", openTextOnly) }
                                        } else {
                                            Bundle().apply { putBoolean("openTextOnly", openTextOnly) }
                                        }

                                    LogMealDestination(bundle)
                                }
                                // The report screen is reachable only with the redesign flag on;
                                // with it off, the link opens Home with the query arguments. The
                                // Boolean route_arg goes into the query Bundle or into a new one.
                                AppRoute.DoctorReport -> if (remoteConfig.isDoctorReportRedesignEnabled) {
                                    DoctorReportDestination(
                                        args?.apply { putSerializable("route_arg", true) } ?: bundleOf("route_arg" to true),
                                    )
                                } else {
                                    HomeDestination(args)
                                }
                            }.also {
                                // Successful resolutions log "Deep Link Open" with the path only,
                                // so query values are not sent with this event.
                                uri.path?.let { path -> tracker.logEvent("Deep Link Open", mapOf("url" to path)) }
                            }
                        }
                    }

                // Each Destination maps to one graph or fragment id. Most calls pass no nav
                // options, while represcription and doctor report use the navigator's defaults.
                when (destination) {
                    is HomeDestination -> navigator.navigateToHome(destination.args)
                    is ChatDestination ->
                        navigator.navigateTo(
                            destinationId = R.id.chat_navigation_graph,
                            args = destination.args,
                            navOptions = null,
                        )
                    is DiscoverDestination ->
                        navigator.navigateTo(
                            destinationId = R.id.discover_navigation_graph,
                            args = destination.args,
                            navOptions = null,
                        )

                    is ProgressDestination ->
                        navigator.navigateTo(
                            destinationId = R.id.progress_navigation_graph,
                            args = destination.args,
                            navOptions = null,
                        )
                    is DietTrendsDestination ->
                        navigator.navigateTo(
                            destinationId = R.id.dietTrendsFragment,
                            args = destination.args,
                            navOptions = null,
                        )
                    is ReprescribeDestination ->
                        if (navigator.repescribeNavigator.isReprescribeEnabled) {
                            navigator.navigateTo(
                                destinationId = R.id.diga_represcription_navigation,
                                args = destination.args,
                                navOptions = navigator.defaultNavOptions,
                            )
                        } else {
                            // With represcription disabled, Home opens and the query arguments are
                            // discarded.
                            navigator.navigateToHome(null)
                        }

                    is LogMealDestination -> {
                        // Meal logging starts LogMealCameraActivity from the navigator's context
                        // instead of navigating a graph, and tags the entry route as Deeplink.
                        navigator.context.let {
                            val intent = Intent(it, LogMealCameraActivity::class.java)
                            intent.putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.Deeplink)
                            // A missing Bundle or flag reads as false, so the camera flow opens
                            // unless the route was LogMealText.
                            if (destination.args?.getBoolean("openTextOnly", false) == true) {
                                intent.action = "openTextOnly"
                            }
                            it.startActivity(intent)
                        }
                    }

                    is DoctorReportDestination -> {
                        navigator.navigateTo(
                            destinationId = R.id.displayDoctorReportFragment,
                            args = destination.args,
                            navOptions = navigator.defaultNavOptions,
                        )
                    }
                }
            } else {
                "Navigating to activity: ${MainActivity::class.java.simpleName} to handle deeplink: ${sanitize(uri)}".let(logger::logInfo)
                // The URI is reattached so MainActivity receives the same link. CLEAR_TOP closes
                // any activities above an existing MainActivity in the task.
                Intent(activity, MainActivity::class.java).apply {
                    data = uri
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.also(activity::startActivity)
            }
        } else {
            // The URI travels to the intro activity, and finishing the current activity keeps it
            // out of the back stack.
            Intent(activity, IntroActivity::class.java)
                .apply {
                    data = uri
                }.also(activity::startActivity)
            activity.finish()
        }
    }
}
