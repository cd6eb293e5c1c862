/*
 * Shows meal logs for updating according to the state. Available gets a padded LazyColumn of
 * items, while Loading, Empty and Error each show RecentsSheet with the matching body, and Error
 * also offers onRetry.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvavia.common.meal.model.UpdateMealLog

@Composable
fun UpdateMealLogContent(
    state: MealLogsState,
    onClose: () -> Unit,
    onUpdate: (UpdateMealLog, calories: Int) -> Unit,
    onRetry: () -> Unit,
) {
    // States outside these four fall to else and draw nothing.
    when (state) {
        is MealLogsState.Available -> LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            content = remember(onClose, state, onUpdate) {
                {
                    // The item builder is remembered and rebuilt only when onClose, state or
                    // onUpdate changes, so other recompositions reuse it.
                    mealLogItems(state, onUpdate, onClose)
                }
            }
        )

        is MealLogsState.Loading -> RecentsSheet(
            onClose = onClose
        ) {
            RecentsLoading()
        }

        is MealLogsState.Empty -> RecentsSheet(
            onClose = onClose,
        ) {
            RecentsEmptyState()
        }

        is MealLogsState.Error -> RecentsSheet(
            onClose = onClose
        ) {
            RecentsError(onRetry = onRetry)
        }

        else -> Unit
    }
}
