/*
 * Removes the reminder at the given index from the view model, then calls updateState.
 */
package unnamed

class RemoveItemAction(private val viewModel: ItemListState) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.reminders.remove(viewModel.reminders[index])
        viewModel.updateState()
    }
}
