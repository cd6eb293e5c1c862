/*
 * Navigation action to the categorized recipes destination that carries four string arguments. The
 * arguments Bundle is rebuilt on every access, keyed by the property names.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class NavigateToCategorizedRecipesArgs(val title : String, val webViewUrl :  String, val contentId: String, val contentType: String) : NavDirections {

    override val actionId: Int
        get() = R.id.navigateToCategorizedRecipes
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("webViewUrl", webViewUrl)
            putString("contentId", contentId)
            putString("contentType", contentType)

        }

    /**
     * Prints the action name, not the class name.
     */
    override fun toString(): String =
        "NavigateToCategorizedRecipes(title=$title, webViewUrl=$webViewUrl, contentId=$contentId, contentType=$contentType)"
}
