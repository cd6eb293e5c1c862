package unnamed

import androidx.lifecycle.SavedStateHandle
import java.time.LocalTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class ReminderTimesViewModel(
    dependencies: ViewModelDependencies,
    private val repository: DateTimeHelper,
    private val formatter: ReminderFormatter,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<EditRemindersViewState>(dependencies) {

  init {
    LocalTime.of(12, 0)
  }

  private var selectedIndex = -1

  private var reminders: MutableList<LocalTime> = arrayListOf()

  private val eventsFlow: Channel<ReminderEffect> = Channel()

  init {
    state = MutableStateFlow(StateValue(EditRemindersViewState(0), IdleStatus))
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

  fun publishTimes() {
    eventsFlow.trySend(
        ReminderEffect.NavigateBack(reminders.map(repository::formatTime24))
    )
  }

  fun updateState() {
    state.value =
        state.value.copy(
            state =
                state.value.viewState.copy(
                    reminders.map(repository::formatTimeSafe),
                    // Maximum of 6 reminders.
                    reminders.size >= 6,
                )
        )
  }
}
