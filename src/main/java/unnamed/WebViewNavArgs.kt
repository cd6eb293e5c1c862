/*
 * Carries four string arguments for the navigation action to the web view destination. The
 * arguments getter builds a Bundle on each read, storing every field under its own name as the
 * key, so the receiving side must read those same keys. Equality, hashing and the text form cover
 * all four fields.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

class WebViewNavArgs(
    val title: String,
    val webViewUrl: String,
    val contentId: String,
    val contentType: String
) : NavDirections {
    override val actionId = R.id.to_webViewFragment

    override val arguments: Bundle
        get() {
            // A new Bundle per read means changes to a returned bundle never reach this object or
            // later reads.
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("webViewUrl", this.webViewUrl)
            result.putString("contentId", this.contentId)
            result.putString("contentType", this.contentType)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewNavArgs) return false

        if (this.title != other.title) return false
        if (this.webViewUrl != other.webViewUrl) return false
        if (this.contentId != other.contentId) return false
        if (this.contentType != other.contentType) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds all four fields with factor 31, matching the fields equals compares, so equal
        // arguments hash equally.
        var result = this.title.hashCode()
        result = 31 * result + this.webViewUrl.hashCode()
        result = 31 * result + this.contentId.hashCode()
        result = 31 * result + this.contentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToWebViewFragment(title=${this.title}, webViewUrl=${this.webViewUrl}, contentId=${this.contentId}, contentType=${this.contentType})"
    }
}
