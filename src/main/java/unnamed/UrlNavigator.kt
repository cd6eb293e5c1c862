package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

class UrlNavigator (
    val context: FragmentActivity,
    val settings: NavController,
    val session: MeasurementIntentFactory,
    val router: UrlRouter
) : UrlOpener {

    /**
     * Hands the URL to the router wrapped in an OpenExternalLink effect.
     */
    override fun openUrl(url: String) {
        router.handleEffect(OpenExternalLink(url))
    }
}
