/*
 * A NavDirections value carrying one Recipe; equality compares that recipe.
 */
package unnamed

import androidx.navigation.NavDirections

data class NavigateToRecipe(val recipe: Recipe) : NavDirections
