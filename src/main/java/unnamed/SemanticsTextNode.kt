/*
 * A Compose modifier node that publishes text to semantics under Z52.t; text must be assigned
 * before semantics are applied.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class SemanticsTextNode : Modifier.Node(), SemanticsModifierNode {
    lateinit var text: String

    override fun SemanticsPropertyReceiver.applySemantics() {
        set(Z52.t, text)
    }
}
