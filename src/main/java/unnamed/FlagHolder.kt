/*
 * isEnabled reads visibleState, a Compose state that starts false. selectionState lives in the
 * companion, so every instance shares one value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FlagHolder : Toggleable {
    override val isEnabled: Boolean
        get() = visibleState.value

    val visibleState: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        val selectionState: MutableState<SelectionValue> = mutableStateOf(SelectionValue(0))
    }
}
