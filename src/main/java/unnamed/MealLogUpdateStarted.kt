/*
 * Switches the meal log confirmation screen into update mode by replacing its UI state with a copy
 * filled from an existing meal log.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel

class MealLogUpdateStarted(private val viewModel: MealLogConfirmationViewModel, private val log: UpdateMealLog) {
    fun run() {
        viewModel.uiState().let { holder ->
            val current = holder.value
            // Null mindfulness or healthiness sets become empty sets, the delete button shows only
            // when the log has no image URL, and loading is cleared.
            holder.value = current.copy(
                data = current.data.copy(
                    mode = MealLogMode.UPDATE,
                    imageUrl = log.imageUrl,
                    dateAndTime = viewModel.dateTimeConverter.convert(log.referenceDate),
                    focusOnDescription = viewModel.mealTypeLazy.value as Boolean,
                    mealLogMetadata = log.mealLogMetadata,
                    description = log.description,
                    appetiteLevelLabel = log.appetiteLevelLabel,
                    mealTypeLabel = log.mealTypeLabel,
                    mindfulnessLabels = log.mindfulnessLabels ?: emptySet(),
                    healthinessLabels = log.healthinessLabels ?: emptySet(),
                    showDeleteButton = log.imageUrl == null,
                    actionButtonEnabled = viewModel.canSave(),
                    isLoading = false,
                )
            )
        }
    }
}
