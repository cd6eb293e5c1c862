/*
 * Describes navigation to the recipes destination, carrying an entry route and an optional
 * category filter.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import java.io.Serializable
import java.util.Arrays

data class RecipesResultArgs(
    val entryRoute: RecipesResultScreenEntryRoute,
    val filteredCategories: Array<String>?
) : NavDirections {
    override val actionId: Int get() = R.id.to_recipesFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // A class check chooses putParcelable or putSerializable for the route. If the route type
        // is neither, reading arguments throws instead of building the Bundle.
        if (Parcelable::class.java.isAssignableFrom(RecipesResultScreenEntryRoute::class.java)) {
            result.putParcelable("entry_route", this.entryRoute as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipesResultScreenEntryRoute::class.java)) {
            result.putSerializable("entry_route", this.entryRoute as Serializable)
        } else {
            throw UnsupportedOperationException(RecipesResultScreenEntryRoute::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null filter is stored as null under the key.
        result.putStringArray("filtered_categories", this.filteredCategories)
        return result
    }

    /**
     * Arrays.toString prints the category contents, because an array's own toString shows only its
     * identity.
     */
    override fun toString(): String =
        "ToRecipesFragment(entryRoute=" + entryRoute + ", filteredCategories=" + Arrays.toString(filteredCategories) + ")"
}
