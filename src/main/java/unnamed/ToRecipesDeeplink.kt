/*
 * Navigation directions to the recipes deeplink action. Each read of arguments builds a new Bundle
 * whose recipe_id may be null.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToRecipesDeeplink(val recipeId: String? = null) : NavDirections {
    override val actionId = R.id.to_recipes_deeplink
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("recipe_id", this.recipeId)
            return result
        }
}
