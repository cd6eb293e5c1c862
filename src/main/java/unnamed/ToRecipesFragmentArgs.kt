/*
 * Packs the entry route and the optional category filter into a Bundle under fixed keys, for the
 * destination id R.id.to_recipesFragment.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.garvavia.diga.R
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import java.io.Serializable
import java.util.Arrays

data class ToRecipesFragmentArgs(
    val entryRoute: RecipesResultScreenEntryRoute,
    val filteredCategories: Array<String>?
) : Jt1 {

    override fun a(): Bundle {
        val result = Bundle()
        // The check runs on the class, not the value. Parcelable wins when both interfaces apply,
        // and a type with neither throws on every call.
        if (Parcelable::class.java.isAssignableFrom(RecipesResultScreenEntryRoute::class.java)) {
            result.putParcelable("entry_route", this.entryRoute as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(RecipesResultScreenEntryRoute::class.java)) {
                throw UnsupportedOperationException(RecipesResultScreenEntryRoute::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("entry_route", this.entryRoute as Serializable)
        }
        // A null filteredCategories is stored as null under its key.
        result.putStringArray("filtered_categories", this.filteredCategories)
        return result
    }

    override fun b(): Int = R.id.to_recipesFragment

    /**
     * Arrays.toString prints the category contents rather than the array's identity.
     */
    override fun toString(): String =
        "ToRecipesFragment(entryRoute=$entryRoute, filteredCategories=${Arrays.toString(filteredCategories)})"
}
