/*
 * A text-change callback that sets isSaveEnabled only when the new text differs from the current
 * userId; typing the original userId back disables saving.
 */
package unnamed

class SearchQueryUpdater(
    private val dataSource: UserDataViewModel
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        val currentState = dataSource.stateFlow.value
        val isTextChanged = newValue != dataSource.userId.value
        dataSource.stateFlow.value =
            currentState.copy(data = currentState.data.copy(isSaveEnabled = isTextChanged))
    }
}
