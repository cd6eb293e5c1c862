package unnamed

import androidx.lifecycle.SavedStateHandle
import java.time.LocalTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.EmptyValues as IdleStatus

class ReminderTimesViewModel(
    dependencies: LogWriter,
    private val repository: DateTimeHelper,
    private val formatter: ReminderFormatter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<EditRemindersViewState>(dependencies) {

  init {
    LocalTime.of(12, 0)
  }

  private var selectedIndex = -1

  private var reminders: MutableList<LocalTime> = arrayListOf()

  val eventsFlow: Channel<ReminderEffect> = Channel()

  init {
    state = MutableStateFlow(StateValue(EditRemindersViewState(), IdleStatus))
    // A missing "reminders" argument gives an empty list. Each saved string is parsed back into a
    // LocalTime.
    reminders =
        (savedStateHandle.get<Array<String>>("reminders") ?: emptyArray())
            .toList()
            .map(repository::parseTime)
            .toMutableList()
    // The restored times are published at once, so the first state already shows them.
    updateState()
  }

  /** A new reminder: the picker opens (at noon). */
  fun onAddReminderClicked() {
    selectedIndex = -1
    eventsFlow.trySend(ReminderEffect.ShowTimePicker())
  }

  /** A reminder's time tapped: the picker opens at it, and the time picked replaces it. */
  fun onReminderClick(index: Int) {
    selectedIndex = index
    eventsFlow.trySend(ReminderEffect.ShowTimePicker(reminders[index]))
  }

  fun onDeleteReminderClicked(index: Int) {
    reminders.removeAt(index)
    updateState()
  }

  /** The time picked replaces the reminder tapped, or is a new reminder. */
  fun onTimePicked(hour: Int, minute: Int) {
    val time = LocalTime.of(hour, minute)
    if (selectedIndex in reminders.indices) reminders[selectedIndex] = time else reminders.add(time)
    selectedIndex = -1
    // Keep the times in order
    reminders.sort()
    updateState()
  }

  fun onBackClicked() = publishTimes()

  fun onBackPressed() = publishTimes()

  fun publishTimes() {
    eventsFlow.trySend(
        ReminderEffect.NavigateBack(ArrayList(reminders.map(repository::formatTime24)))
    )
  }

  fun updateState() {
    state.value =
        state.value.copy(
            data =
                state.value.data.copy(
                    reminders = reminders.map(repository::formatTimeSafe),
                    // Maximum of 6 reminders.
                    hasMaxLimitReached = reminders.size >= 6,
                )
        )
  }
}
