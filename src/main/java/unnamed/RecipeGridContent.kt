/*
 * Places RecipeGridItems inside a Ck2 container with a small shape and a tonal elevation, passing
 * items and content through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
private fun RecipeGridContent(
    items: List<ItemState>,
    content: (Int, ItemState) -> Unit,
) {
    Ck2(
        shape = Ha2.kind.current.small,
        tonalElevation = C6.a,
    ) {
        RecipeGridItems(items, content)
    }
}
