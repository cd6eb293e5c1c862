/*
 * Composes the measurements edit list inside the scaffold's content padding. It collects the
 * fragment's view-model state, installs a back handler, emits a top-start box node and fills it
 * with the state's items plus a move callback. Both callbacks are remembered and rebuilt only when
 * the fragment instance changes.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.garvavia.ui.mainMeasurementsMenuUi.EditMenuMeasurementsListFragment

class MeasurementsListScaffold(
    val fragment: EditMenuMeasurementsListFragment,
) : Function3<PaddingValues, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // When the caller passes no change bits for the padding, the composer decides, adding 4 if
        // the padding changed or 2 if not.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Skip when the padding is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val state = collectStateFlow(fragment.viewModel.state, composer)

        composer.startReplaceGroup(-247307417)
        val fragmentChanged = composer.changedInstance(fragment)
        var backAction = composer.rememberedValue()
        // Rebuilt only for a new fragment or on first composition, so the back handler keeps the
        // same lambda across recompositions.
        if (fragmentChanged || backAction === Composer.Empty) {
            backAction = BackPressLambda(1, fragment)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceGroup()
        ModalSheetBackHandler(false, backAction as Function0<Unit>, composer, 0, 1)

        // Box node padded by the scaffold's content padding
        val boxModifier = Modifier.padding(paddingValues)
        val measurePolicy = boxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val modifier = androidx.compose.ui.c.c(composer, boxModifier)
        val constructor = ComposeUiNode.Constructor
        // Node creation needs an applier; without one, invalidApplier is called before any node
        // work.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is made only while inserting; otherwise the existing node at this position is
        // reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        setNodeProperty(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
        setNodeProperty(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for a new node or when the remembered hash differs.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        setNodeProperty(composer, ComposeUiNode.SetModifier, modifier)

        val items = state.value.data.items
        composer.startReplaceGroup(421687312)
        val fragmentChangedForMove = composer.changedInstance(fragment)
        var itemMoveAction = composer.rememberedValue()
        if (fragmentChangedForMove || itemMoveAction === Composer.Empty) {
            itemMoveAction = ItemMoveLambda(1, fragment)
            composer.updateRememberedValue(itemMoveAction)
        }
        composer.endReplaceGroup()
        EditMeasurementsMenuContent(items, itemMoveAction as Function1<Any?, Unit>, composer, 0)
        // Closes the node opened by startReusableNode; every path past the skip check reaches it.
        composer.endNode()
    }
}
