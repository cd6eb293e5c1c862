package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

class UrlNavigator (
    val context: FragmentActivity,
    val settings: NavController,
    val session: TripSession,
    val router: UrlRouter
) : UrlOpener {

    /**
     * Hands the URL to the router wrapped in a ComponentRefreshSession effect.
     */
    override fun openUrl(url: String) {
        router.handleEffect(ComponentRefreshSession(url))
    }
}
