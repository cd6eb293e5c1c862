package unnamed

import android.os.Bundle
import com.garvavia.diga.R

data class ToDiscoverWebViewFragment(val webViewUrl: String, val contentId: String, val contentType: String) : NavigationDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("webViewUrl", webViewUrl)
            putString("contentId", contentId)
            putString("contentType", contentType)
        }

    override val actionId: Int
        get() = R.id.to_discoverWebViewFragment
}
