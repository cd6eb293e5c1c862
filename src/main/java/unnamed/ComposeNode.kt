/*
 * A Modifier.Node for T52 whose o1 leaves the semantics receiver unchanged.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ComposeNode : Modifier.Node(), T52 {
    override fun o1(scope: SemanticsPropertyReceiver) {}
}
