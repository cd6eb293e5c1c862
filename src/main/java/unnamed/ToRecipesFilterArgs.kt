/*
 * Navigation directions to the recipes filter destination that carry an optional array of category
 * strings as the argument.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToRecipesFilterArgs(
  val filteredCategories: Array<String>? = null,
) : NavDirections {
  override val actionId: Int = R.id.to_recipesFilterFragment

  override val arguments: Bundle
    get() {
      // A new Bundle is built on each read of arguments.
      val result = Bundle()
      // A null array is still stored, as null, under the key.
      result.putStringArray("filtered_categories", filteredCategories)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToRecipesFilterArgs) return false

    // Arrays compare by content here. The hash uses content, so equal args still hash alike.
    return filteredCategories.contentEquals(other.filteredCategories)
  }

  override fun hashCode(): Int {
    // A null array hashes to 0; two arrays both holding "a" hash alike, matching contentEquals.
    return filteredCategories?.contentHashCode() ?: 0
  }

  /**
   * contentToString prints the elements, or "null" when the array is null.
   */
  override fun toString(): String =
      "ToRecipesFilterFragment(filteredCategories=${filteredCategories.contentToString()})"
}
