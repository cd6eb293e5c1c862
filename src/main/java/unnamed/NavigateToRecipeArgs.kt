/*
 * NavDirections for the navigateToRecipe action. The four strings go into a Bundle under keys
 * matching their property names, and each read of arguments builds a new Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class NavigateToRecipeArgs(
  val title: String,
  val webViewUrl: String,
  val contentId: String,
  val contentType: String,
) : NavDirections {
  override val actionId: Int
    get() = R.id.navigateToRecipe

  override val arguments: Bundle
    get() = Bundle().apply {
      putString("title", this@NavigateToRecipeArgs.title)
      putString("webViewUrl", this@NavigateToRecipeArgs.webViewUrl)
      putString("contentId", this@NavigateToRecipeArgs.contentId)
      putString("contentType", this@NavigateToRecipeArgs.contentType)
    }

  /**
   * Replaces the data-class default so the printed name is NavigateToRecipe.
   */
  override fun toString(): String =
    "NavigateToRecipe(title=$title, webViewUrl=$webViewUrl, contentId=$contentId, contentType=$contentType)"
}
