/*
 * ContentIcon places a box holding a circular loading indicator inside WeightLogSuccessContent,
 * and addIconItem adds that as a lazy list item through Handler2. The box node is built by hand:
 * it is created or reused, then given its measure policy, locals, key hash and modifier. The
 * indicator is then added as its child before the node is closed.
 */
package unnamed

import androidx.compose.ui.Modifier

/** Shows a centered progress indicator filling the given [modifier]. */
fun ContentIcon(modifier: Modifier, r: Composer, changedFlags: Int) {
    val s = r.startRestartGroup(-1854350734)
    // The modifier contributes 4 when changed and 2 when not. For example, an unchanged modifier
    // with changedFlags 0 gives 2 and 3 = 2, so the body may be skipped, while a changed one gives
    // 4 and 3 = 0 and recomposes.
    if ((((if (s.changed(modifier)) 4 else 2) or changedFlags) and 3) == 2 && s.skipping) {
        s.skipToGroupEnd()
    } else {
        WeightLogScreenUi.WeightLogSuccessContent(
            ComposableLambdas.rememberLambda(
                -1867986167,
                { innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 3) == 2 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // The caller's modifier starts the chain, so whatever it carries applies
                        // to the box.
                        val u = androidx.compose.foundation.layout.h.d(modifier, 1.0f)
                        val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.Companion.e, false)
                        val compositeKeyHash = innerComposer.compoundKeyHash
                        val localMap = innerComposer.currentCompositionLocalMap
                        val materializedModifier = androidx.compose.ui.c.c(innerComposer, u)
                        val factory = ComposeUiNode.Constructor
                        if (innerComposer.applier == null) {
                            ComposeRuntime.invalidApplier()
                            throw null
                        }
                        innerComposer.startReusableNode()
                        if (innerComposer.inserting) {
                            innerComposer.createNode(factory)
                        } else {
                            innerComposer.useNode()
                        }
                        FloatFormatter.set(innerComposer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                        FloatFormatter.set(innerComposer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (innerComposer.inserting || innerComposer.rememberedValue() != compositeKeyHash) {
                            CompositeKeyHashUpdater.update(compositeKeyHash, innerComposer, compositeKeyHash, setCompositeKeyHash)
                        }
                        FloatFormatter.set(innerComposer, ComposeUiNode.SetModifier, materializedModifier)
                        LoadingIndicators.circularIndicator(
                            androidx.compose.foundation.layout.h.m(Modifier, 24f),
                            0L, 0.0f, 0L, 0,
                            innerComposer, 6, 30
                        )
                        innerComposer.endNode()
                    }
                    Unit
                },
                s
            ),
            s,
            6
        )
    }
    // endRestartGroup gives a scope only when this group can recompose, and its block is then
    // built from the same modifier and flags.
    val u = s.endRestartGroup()
    if (u != null) {
        u.block = ComposableRestarter(changedFlags, 3, modifier)
    }
}

fun Handler2.addIconItem(modifier: Modifier) {
    val content: Function3<LazyItemScope, Composer, Int, Unit> = { _, r, changedFlags ->
        if ((changedFlags and 0x11) == 16 && r.skipping) {
            r.skipToGroupEnd()
        } else {
            // Flags of 0 leave the skip decision in ContentIcon to whether the modifier changed.
            ContentIcon(modifier, r, 0)
        }
    }
    Handler2.invokeWithContent(
        this,
        null,
        ComposableLambdaImpl(1180583575, true, content),
        3
    )
}
