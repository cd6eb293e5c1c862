/*
 * Declares a DelegatableNode that answers two key event callbacks, each returning a Boolean.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyEventHandler : DelegatableNode {
    fun onPreKeyEvent(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}
