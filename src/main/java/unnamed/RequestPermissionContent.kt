/*
 * A composable that passes all of its arguments unchanged to RecipeSearchBar.SearchBar and adds no
 * behaviour of its own.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RequestPermissionContent(
    state: CarouselState,
    titleRes: Int?,
    modifier: Modifier,
    enabled: Boolean,
    showRationale: Boolean,
    onDismiss: ComposableLambda
) {
    RecipeSearchBar.SearchBar(state, titleRes, modifier, enabled, showRationale, onDismiss)
}
