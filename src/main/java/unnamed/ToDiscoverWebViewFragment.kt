/*
 * Navigation action to the discover web view destination. The destination must read the URL,
 * content id and content type under these same bundle keys.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToDiscoverWebViewFragment(val webViewUrl: String, val contentId: String, val contentType: String) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("webViewUrl", webViewUrl)
            putString("contentId", contentId)
            putString("contentType", contentType)
        }

    override val actionId: Int
        get() = R.id.to_discoverWebViewFragment
}
