package unnamed


import kotlinx.coroutines.flow.FlowCollector
/**
 * Starts an input session while the emitted flag is set and the field is focused,
 * otherwise ends it.
 */
class SelectionStateCollector<T>(
    val textFieldState: TextFieldState,
    val value: Value,
    val textLayoutHolder: TextLayoutHolder,
    val gate: Gate,
) : FlowCollector<Any?> {

    /**
     * A true flag only starts a session while the field is focused; every other emission ends it.
     * Non-Boolean values throw ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val booleanValue = value as Boolean
        val textFieldState = this.textFieldState
        if (booleanValue && textFieldState.isFocused) {
            val textLayoutHolder = this.textLayoutHolder
            // The current value and offset mapping are read again on every emission.
            val currentValue = textLayoutHolder.currentValue()
            val offsetMapping = textLayoutHolder.offsetMapping
            CoreTextFieldKt.startInputSession(this.value, textFieldState, currentValue, gate, offsetMapping)
        } else {
            CoreTextFieldKt.endInputSession(textFieldState)
        }
        return Unit
    }
}
