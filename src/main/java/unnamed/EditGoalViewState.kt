/*
 * Immutable state for the goal editing screen: the goal data (which may be null), the editing
 * mode, reminder labels, and flags for buttons, loading and dialogs, which all default to off.
 */
package unnamed

public data class EditGoalViewState(
    val data: GoalRepository.GoalData?,
    val mode: EditMode,
    val remindersForDisplay: List<String>,
    val isCreateButtonEnabled: Boolean = false,
    val isSaveButtonEnabled: Boolean = false,
    val isButtonLoading: Boolean = false,
    val isDeleteButtonEnabled: Boolean = false,
    val showUnSaveDataDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val showNumberPickerDialog: Boolean = false,
    val showEditGoalBanner: Boolean = false,
) {
    public enum class EditMode {
        EditExisting,
        Recreate,
    }
}
