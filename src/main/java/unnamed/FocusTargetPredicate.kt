/*
 * Asks FocusRequestHelper to focus a node with the stored id; a null result counts as false.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode

class FocusTargetPredicate(
 private val id: Int
) : (FocusTargetNode) -> Boolean {
    override fun invoke(node: FocusTargetNode): Boolean {
        return FocusRequestHelper.requestFocus(node, id) ?: false
    }
}
