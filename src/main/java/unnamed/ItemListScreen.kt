/*
 * Renders a screen whose body is picked from the state marker, inside the caller's padding.
 * EmptyValues shows nothing, Marker4 shows LottiePreview, UpdateSuccess shows MealPlanList, and
 * Failure shows ErrorReload. The list and the loading, enabled and callback arguments only reach
 * the screen in the UpdateSuccess case, and the error view is handed only onRetry.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
public fun ItemListScreen(
    paddingValues: PaddingValues,
    state: Marker,
    items: List<MealPlan>,
    enabled: Boolean,
    loading: Boolean,
    onItemClick: (MealPlan) -> Unit,
    onRetry: () -> Unit,
    onAddClick: () -> Unit
) {

    Box(
        modifier = Modifier.padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            // EmptyValues is matched by equality rather than by type, unlike the other three
            // cases.
            EmptyValues -> {}
            is Marker4 -> LottiePreview()
            is UpdateSuccess ->
                MealPlanList(
                    loading = loading,
                    enabled = enabled,
                    items = items,
                    onItemClick = onItemClick,
                    onAddClick = onAddClick,
                    onRetry = onRetry
                )

            is Failure -> ErrorReload(onRetry = onRetry)
        }
    }
}
