package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import com.garvavia.diga.R

/**
 * Opens the destinations of main_navigation from the main activity: the tab graphs and the screens
 * that the main container, the home screen and deep links open by id. The nav host is the main
 * container's (nav_host_fragment), looked up at each call.
 */
open class HomeNavigator(
    val context: Context,
    private val activity: FragmentActivity,
    val repescribeNavigator: UserSettings,
) {

    /** A destination already on top is not stacked twice. */
    val defaultNavOptions: NavOptions = navOptions { launchSingleTop = true }

    fun getNavOptions(): NavOptions = defaultNavOptions

    val settings: NavController
        get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun navigateTo(destinationId: Int, args: Bundle?, navOptions: NavOptions?) {
        settings.navigate(destinationId, args, navOptions)
    }

    fun navigateToHome(args: Bundle?) {
        navigateTo(R.id.home_navigation_graph, args, defaultNavOptions)
    }

    /** The edit list is a destination of the main nav host, which holds the main container itself. */
    fun openMeasurementsEdit(fragment: Fragment) {
        navigateTo(R.id.editMeasurementsMenuListFragment, null, defaultNavOptions)
    }
}

typealias MainNavigator = HomeNavigator
