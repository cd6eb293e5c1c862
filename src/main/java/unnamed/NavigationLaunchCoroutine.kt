/*
 * Collects main container navigation events while the fragment's view lifecycle is at least the
 * given state, and turns each event into an action. An event either starts the meal log or
 * measurement activity with extras, routes or externally opens a deep link, or navigates to a
 * destination with the controller's nav options. repeatOnLifecycle cancels collection when the
 * lifecycle drops below the state and restarts it when the state returns. Events are therefore
 * handled only while the view is active, and invoke suspends until the lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.garvavia.activities.MeasurementActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.ui.main.mainContainer.MainContainerFragment
import com.garvavia.ui.main.mainContainer.MainContainerNavigation
import kotlinx.coroutines.flow.Flow

internal class NavigationLaunchCoroutine(
private val fragment: MainContainerFragment,
private val state: Lifecycle.State,
private val navigationEvents: Flow<MainContainerNavigation>
) {

    suspend operator fun invoke() {
        // Uses the view lifecycle rather than the fragment's own, so collection stops when the
        // view is destroyed even if the fragment instance lives on.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(state) {
            navigationEvents.collect { event ->
                val navigationController = fragment.navigator
                when (event) {
            is MainContainerNavigation.NavigateToMealLog -> {
                val mealLogNavigationIntent =
                    Intent(
                        navigationController.context,
                        LogMealCameraActivity::class.java,
                    ).apply {
                        putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.BottomBarPlusMenu)
                        putExtra("dateAndTimeForPickers", event.timeOfEntry)
                    }
                navigationController.context.startActivity(mealLogNavigationIntent)
            }

            is MainContainerNavigation.NavigateToDeepLink -> {

                val deepLink = event.url
                // App deep links are parsed and routed inside the app; any other link goes to
                // analytics.handleEffect as an external link effect.
                if (fragment.permissionHelper.isAppDeeplink(deepLink)) {
                    // A parse exception is logged and becomes null, so the url?.let below skips
                    // routing instead of ending the collector with an exception.
                    val url = try {
                        Uri.parse(deepLink)
                    } catch (e: java.lang.Exception) {
                        fragment.dialogController.logError(e)
                        null
                    }

                    url?.let {
                        fragment.permissionHelper.route(it)
                    }
                } else {
                    fragment.analytics.handleEffect(ExternalLinkEffect(deepLink))
                }
            }

            // These object events carry no data, so they navigate with no arguments and only the
            // controller's nav options.
            MainContainerNavigation.NavigateToHabits -> {
                navigationController.navigateTo(
                    R.id.habits_navigation,
                    null,
                    navigationController.getNavOptions()
                )
            }

            MainContainerNavigation.NavigateToEditMenuList -> {
                navigationController.navigateTo(
                    R.id.editMeasurementsMenuListFragment,
                    null,
                    navigationController.getNavOptions()
                )
            }

            MainContainerNavigation.NavigateToForceUpdate -> {
                navigationController.navigateTo(
                    R.id.forceUpdateFragment,
                    null,
                    navigationController.getNavOptions()
                )
            }

            is MainContainerNavigation.NavigateToHealthMeasurements -> {
                val intent =
                    Intent(navigationController.context, MeasurementActivity::class.java).apply {
                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MeasurementActivity in
                        // the task forward instead of starting another instance.
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        putExtra("LOGGING_ROUTE", "plusButton")
                        putExtra("startLogger", true)
                        putExtra("isComingFromHome", true)
                        putExtra("dateAndTimeForPickers", event.timeOfEntry)
                        putExtra("seriesId", event.seriesMeasurementsType.seriesId)
                    }
                navigationController.context.startActivity(intent)
            }

            is MainContainerNavigation.NavigateToMenuList -> {
                navigationController.navigateTo(
                    R.id.measurementsMenuListFragment,
                    Bundle().apply {
                        // Maps the event's homeSelected flag onto the isComingFromHome argument
                        // key.
                        putBoolean("isComingFromHome", event.homeSelected)
                    },
                    navigationController.getNavOptions()
                )
            }
                }
            }
        }
    }
}
