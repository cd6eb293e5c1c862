package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified

/**
 * Holds the status of a context menu.
 *
 * @property state Current visibility state of the context menu
 */
class ContextMenuController(@Suppress("UNUSED_PARAMETER") flags: Int) {
    /**
     * The flags value is ignored.
     */
    constructor() : this(0)

    /**
     * With structural equality, setting a status equal to the current one does not notify readers.
     */
    val state: MutableState<ContextMenuStatus> = mutableStateOf<ContextMenuStatus>(
        value = ContextMenuStatus.Closed,
        policy = structuralEqualityPolicy()
    )

    sealed class ContextMenuStatus {
        /**
         * Context menu is closed.
         */
        object Closed : ContextMenuStatus() {
            override fun toString(): String = "Closed"
        }

        /**
         * Context menu is open.
         *
         * @param offset Offset at which the context menu should be displayed; it must be specified.
         */
        data class Open(
            val offset: Offset
        ) : ContextMenuStatus() {
            init {
                // Opening with an unspecified offset throws IllegalStateException.
                check(offset.isSpecified) {
                    "ContextMenuState.Status should never be open with an unspecified offset. Use " +
                            "ContextMenuState.Status.Closed instead."
                }
            }
        }
    }

    /**
     * Equality follows the current mutable status, so two controllers are equal only while their
     * statuses match. The hash changes with the status too.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other !is ContextMenuController -> false
        other.state.value != state.value -> false
        else -> true
    }

    override fun hashCode() = state.value.hashCode()

    override fun toString() = "ContextMenuState(status=${state.value})"
}
