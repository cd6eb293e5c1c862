/*
 * A composable lambda that renders the given list through RecipeItemsList.
 */
package unnamed

import androidx.compose.runtime.Composable

val CardContentLambda: @Composable (List<Any>) -> Unit = { modifiers ->
    RecipeItemsList(modifiers)
}
