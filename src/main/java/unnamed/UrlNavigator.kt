package unnamed

import androidx.navigation.NavController

class UrlNavigator (
    val context: UserTargetFactory,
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
