/*
 * Navigation target that puts the web view URL, content id and nullable content type into a Bundle
 * under string keys, with R.id.to_webViewFragment as its id.
 */
package unnamed

import android.os.Bundle
import com.garvavia.diga.R

data class ToWebViewFragment(val webViewUrl: String, val contentId: String, val contentType: String?) :
    Jt1 {

    override fun a() = Bundle().apply {
        putString("webViewUrl", webViewUrl)
        putString("contentId", contentId)
        putString("contentType", contentType)
    }

    override fun b(): Int = R.id.to_webViewFragment
}
