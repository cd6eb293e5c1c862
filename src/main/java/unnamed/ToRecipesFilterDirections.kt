/*
 * Navigation directions to the recipes filter destination. The bundle always carries a null
 * "filtered_categories" string array.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import java.util.Arrays

public class ToRecipesFilterDirections(
    @Suppress("UNUSED_PARAMETER") flags: Int = 0,
) : NavDirections {
    override val actionId: Int = R.id.to_recipesFilterFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is present with a null value rather than absent.
            result.putStringArray("filtered_categories", null)
            return result
        }

    /**
     * The class holds no state, so any two instances are equal, which agrees with a constant
     * hashCode of 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToRecipesFilterDirections) return false

        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "ToRecipesFilterFragment(filteredCategories=${Arrays.toString(null as Array<Any?>?)})"
}
