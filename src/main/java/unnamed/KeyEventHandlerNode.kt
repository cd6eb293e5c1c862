package unnamed

import androidx.compose.ui.Modifier

/**
 * Never consumes pre-key or key events; returning false lets both keep propagating.
 */
class KeyEventHandlerNode : Modifier.Node(), KeyEventHandler {
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    // Never consumes the event, whether or not an owner is attached.
    override fun onKeyEvent(event: KeyEvent): Boolean {
        return when (platformOwner) {
                null -> return false
                else -> return false
        }
    }

    var platformOwner: androidx.compose.ui.platform.a.t? = null

}
