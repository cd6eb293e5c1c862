/*
 * Extends StateHolder2 with a callback for focus state changes.
 */
package unnamed

interface FocusStateListener : StateHolder2 {

    fun onFocusStateChanged(focusState: StateChangeCallback)
}
