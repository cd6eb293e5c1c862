package unnamed

import androidx.compose.ui.focus.FocusState

/**
 * Focus states: all but [Inactive] have focus, and only [Active] and
 * [Captured] are focused themselves.
 */
internal enum class jw0 : FocusState {
    /**
     * Each when below lists every state with no else, so a new state must be classified in all
     * three.
     */
    Active, ActiveParent, Captured, Inactive;

    override val hasFocus: Boolean
        get() = when (this) {
            Active, Captured, ActiveParent -> true
            Inactive -> false
        }

    override val isCaptured: Boolean
        get() = when (this) {
            Captured -> true
            Active, ActiveParent, Inactive -> false
        }

    override val isFocused: Boolean
        get() = when (this) {
            Active, Captured -> true
            ActiveParent, Inactive -> false
        }
}
