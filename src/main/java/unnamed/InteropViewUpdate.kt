/*
 * Searches from container for the next node matching the factory's kind. When one is found,
 * scope.withNode receives a copy of this step anchored at that node. When none is found, the
 * holder proceeds without a node.
 */
package unnamed

import androidx.compose.ui.Modifier

class InteropViewUpdate(
    val holder: AndroidViewHolder,
    val container: Modifier.Node,
    val factory: AndroidViewHolder.NodeSelector,
    val identity: Long,
    val scope: MainCoroutineScope,
    val isEnabled: Boolean,
    val isRtl: Boolean,
    val elevation: Float
) : Function0<Unit> {
    override fun invoke(): Unit {
        val holderActions = factory.kind()
        val bindings = ViewBinder.findNext(this.container, holderActions)
        // Null ends the search, and the holder proceeds with the settings unchanged.
        if (bindings == null) {
            this.holder.proceedWithoutNode(this.factory, this.identity, this.scope, this.isEnabled, this.isRtl)
            return
        }

        // The same step runs again for the node that was found.
        scope.withNode(
            bindings,
            this.elevation,
            this.isRtl,
            InteropViewUpdate(holder, bindings, factory, identity, scope, isEnabled, isRtl, elevation)
        )
    }
}
