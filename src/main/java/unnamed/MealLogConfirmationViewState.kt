/*
 * An immutable snapshot of what a meal log confirmation screen shows: mode, image, time,
 * description and chosen labels, which label groups and buttons are enabled, and which dialogs,
 * banners and pickers are visible. Being a data class, two states are equal only when every field
 * matches.
 */
package unnamed

import java.time.LocalDateTime

data class MealLogConfirmationViewState(
    val mode: MealLogMode,
    val imageUrl: String?,
    val dateAndTime: LocalDateTime,
    val description: String?,
    val focusOnDescription: Boolean,
    val appetiteLevelLabel: String?,
    val mealTypeLabel: String?,
    val mindfulnessLabels: Set<String>,
    val healthinessLabels: Set<String>,
    val mealLogMetadata: MealLogMetadata?,
    val mindfulnessLabelsEnabled: Boolean,
    val healthinessLabelsEnabled: Boolean,
    val appetiteLevelLabelEnabled: Boolean,
    val actionButtonEnabled: Boolean,
    val showDeleteButton: Boolean,
    val showInfoBox: Boolean,
    val showUnsavedChangesDialog: Boolean,
    val showDeleteMealLogDialog: Boolean,
    val showOfflineBanner: Boolean,
    val showDateTimePicker: Boolean,
    val hasAnalysisResults: Boolean
)
