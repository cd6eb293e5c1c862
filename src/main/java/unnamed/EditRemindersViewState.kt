/*
 * State for the reminder editor: the reminders and whether the maximum was reached.
 */
package unnamed

public data class EditRemindersViewState(
    val hasMaxLimitReached: Boolean = false,
    val reminders: List<String> = emptyList(),
)
