/*
 * Modifier node contract that adds a single onEvent callback.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode

interface ScopeCloseable : DelegatableNode {
    fun onEvent()
}
