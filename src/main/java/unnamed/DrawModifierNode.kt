package unnamed

import androidx.compose.ui.Modifier

/**
 * Passes every focus state change on to InteropFilter.
 */
class DrawModifierNode : Modifier.Node(), FocusStateListener {
  var handler: FocusEventHandler? = null

  override fun onFocusStateChanged(state: StateChangeCallback) {
    // a handler must be attached before focus events arrive
    handler!!
    InteropFilter.invoke(state)
  }
}
