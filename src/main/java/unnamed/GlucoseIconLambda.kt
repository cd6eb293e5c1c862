/*
 * Emits one layout node aligned to top start, with a modifier built from the visibility state, and
 * draws the icon inside it using the icon state.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

class GlucoseIconLambda(
    val visible: ValueState<Boolean>,
    val icon: ComposableLambda,
    val iconState: IconState,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two changed bits equal 2 and the composer is skipping, the whole group is
        // skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.c.a(Modifier, StringOrDrawLambda(1, visible))
            val measurePolicy = AppLinks.measurePolicy(Alignments.ALIGN_TOP_START, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(composer, modifier)
            val factory = ComposeUiNode.Constructor
            // A missing applier is reported before any node is started.
            if (composer.applier == null) {
                ComposerChecks.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a node is created from the factory; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Measure policy, locals, key hash and modifier are all set on the node before the
            // icon runs, so the child composes inside a configured node.
            RuntimeSupport.updateNode(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            RuntimeSupport.updateNode(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered value differs, so
            // recompositions with an unchanged hash skip the write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                NodeKeys.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            RuntimeSupport.updateNode(composer, ComposeUiNode.SetModifier, materializedModifier)
            // Running the icon between startReusableNode and endNode makes its content a child of
            // this node.
            icon.invoke(iconState, composer, 6)
            composer.endNode()
        }
    }
}
