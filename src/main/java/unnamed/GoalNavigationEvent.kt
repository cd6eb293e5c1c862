/*
 * A closed set of goal navigation events: back, close, adjusting a goal by id, or opening a bottom
 * sheet.
 */
package unnamed

sealed interface GoalNavigationEvent {
    object Back : GoalNavigationEvent
    object Close : GoalNavigationEvent
    data class NavigateToAdjust(val goalId: Long, val trackingSource: String?) : GoalNavigationEvent
    data class OpenBottomSheet(val informationBottomSheetData: AlertDialogData) : GoalNavigationEvent
}
