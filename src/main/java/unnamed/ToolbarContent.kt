/*
 * A node-update lambda that puts a modifier, materialized for the current composer, on a
 * ComposeUiNode and pushes the composer's compound key hash to the node when needed. All of this
 * runs inside a replace group on the updater's composer, opened and closed in the same call.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ToolbarContent(
    @JvmField
    val modifier: Modifier
) : Lambda<Unit>(3), Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> {
    override fun invoke(updater: SkippableUpdater<ComposeUiNode>, composer: Composer, changed: Int) {
        val nodeComposer = updater.composer
        // The key hash and the materialized modifier come from the calling composer, while the
        // writes go through the node's composer.
        val compositeKeyHash = composer.compoundKeyHash
        val materialized = composer.materialize(modifier)
        nodeComposer.startReplaceGroup(509942095)
        // The modifier is set on every call, unlike the key hash below.
        NodeUpdaters.set(nodeComposer, ComposeUiNode.SetModifier, materialized)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Only push the key hash to the node when it is new or has changed
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
            KeyHashUpdaters.update(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
        }
        // This closes the group opened above; the start and end calls must stay paired on the same
        // composer.
        nodeComposer.endReplaceGroup()
    }
}
