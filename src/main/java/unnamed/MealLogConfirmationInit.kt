/*
 * Prepares a meal-log confirmation view model according to its mealLogType, reading its arguments
 * from savedStateHandle. Camera and Gallery logs put the image path and a date-time into the
 * draft, Text only recomputes whether saving is allowed, and Recent and Existing load the stored
 * log for updating. A missing argument throws IllegalArgumentException before anything is
 * launched. Every other path ends by launching observeMealLogConnection on the view model's
 * dispatcher.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.MealLogType
import com.garvavia.mealLog.confirmation.MealLogConfirmationViewModel
import kotlinx.coroutines.launch

class MealLogConfirmationInit(private val viewModel: MealLogConfirmationViewModel) {
    suspend operator fun invoke() {
        val mealLogType = viewModel.mealLogType
        val savedStateHandle = viewModel.savedStateHandle
        val dispatcher = viewModel.dispatcher

        when (mealLogType) {
            MealLogType.Camera,
            MealLogType.Gallery,
            -> {
                // Only Camera clears isFromGallery, while Gallery keeps whatever the draft already
                // holds.
                if (viewModel.mealLogType == MealLogType.Camera) {
                    viewModel.mealTypeLazy.value = viewModel.mealTypeLazy.value.copy(
                        data = viewModel.mealTypeLazy.value.data.copy(isFromGallery = false)
                    )
                }
                val imagePath = savedStateHandle.get<String>("filePath") ?: throw IllegalArgumentException("Image path is missing for a image type meal log")
                // A cached Long.MIN_VALUE counts as no timestamp, so the current date-time is used
                // instead. Any other cached value, for example 1700000000000, is converted.
                val timestamp = viewModel.mealCache.value?.takeIf { it != Long.MIN_VALUE }
                val dateTimeConverter = viewModel.dateTimeConverter
                val dateTime = if (timestamp != null) dateTimeConverter.toLocalDateTime2(timestamp)
                    else dateTimeConverter.currentLocalDateTime()
                viewModel.mealTypeLazy.value = viewModel.mealTypeLazy.value.copy(
                    data = viewModel.mealTypeLazy.value.data.copy(imageUrl = imagePath, dateAndTime = dateTime)
                )
                viewModel.refreshCanSave()
            }
            MealLogType.Text -> {
                viewModel.refreshCanSave()
            }
            MealLogType.Recent -> {
                val existingMealLog = savedStateHandle.get<UpdateMealLog>("mealLog") ?: throw IllegalArgumentException("Existing meal log is required for updating")
                viewModel.updateMealLog = existingMealLog
                val imageUrl = existingMealLog.imageUrl
                // Only Recent logs that have an imageUrl start observeConnection. It runs in its
                // own coroutine, so nothing orders it against startMealLogUpdate.
                if (imageUrl != null) {
                    viewModel.viewModelScope.launch(dispatcher) {
                        viewModel.observeConnection(existingMealLog.id, imageUrl)
                    }
                }
                viewModel.viewModelScope.launch(dispatcher) {
                    viewModel.startMealLogUpdate(existingMealLog)
                }
            }
            MealLogType.Existing -> {
                val existingMealLog = savedStateHandle.get<UpdateMealLog>("mealLog") ?: throw IllegalArgumentException("Existing meal log is required for updating")
                viewModel.updateMealLog = existingMealLog
                viewModel.viewModelScope.launch(dispatcher) {
                    viewModel.startMealLogUpdate(existingMealLog)
                }
            }
        }
        // This runs for every type once its branch has finished without throwing.
        viewModel.viewModelScope.launch(dispatcher) {
            viewModel.observeMealLogConnection()
        }
    }
}
