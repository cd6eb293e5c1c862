/*
 * Stores the tapped reminder index, then emits an effect to open the time picker at that
 * reminder's time.
 */
package unnamed

class TimeSelectionHandler(
    private val viewModel: ItemListState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectedIndex = index
        val selectedTime = viewModel.reminders[index]
        viewModel.effects.emitValue(ReminderEffect.ShowTimePicker(selectedTime))
    }
}
