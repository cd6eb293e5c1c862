/*
 * Rebuilds the menu items in the view model's nested state from splitMenuItems, keeping every
 * other state field through copy.
 */
package unnamed

class MeasurementsMenuUpdater(private val viewModel : EditMeasurementsMenuViewModel) {
    fun update() {
        val stateFlow = viewModel.state
        val value = stateFlow.value
        val current = stateFlow.value.value
        val (plusItems, remaining) = viewModel.menuViewModel.splitMenuItems()
        // a null entry separates the two groups of items
        val newItems = plusItems + null + remaining
        // The outer value was read before the split, and the whole state is replaced in one
        // assignment.
        stateFlow.value = value.copy(
            value = current.copy(
                menuItems = newItems
            )
        )
    }
}
