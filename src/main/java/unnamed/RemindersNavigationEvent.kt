package unnamed

/**
 * A closed set of events, so a when over it needs no else branch.
 */
internal sealed interface RemindersNavigationEvent {
  data class NavigateToEditReminders(val reminders: ArrayList<*>) : RemindersNavigationEvent

  data object NavigateBack : RemindersNavigationEvent

  data object NavigateBackToHome : RemindersNavigationEvent
}
