/*
 * Emits one row layout node and fills it with eight text children, taking one character of text
 * per slot. The row node is created or reused through the composer and then given its measure
 * policy, composition locals, key hash and modifier. Only after that does it receive its children,
 * and endNode closes it.
 */
package unnamed

import androidx.compose.ui.Modifier

/** Lays out the first eight characters of [text] in a row, one text per slot. */
class CharacterRowContent(val text: String) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(it: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        // Skips the whole row when the flag test holds and the composer reports that it may skip,
        // so the earlier output stays in place.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val rowModifier = androidx.compose.foundation.layout.f.f(
                androidx.compose.foundation.layout.h.d(Modifier, 1.0f),
                16f
            )
            val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.f, Alignment.Companion.j, composer, 6)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(composer, rowModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposeRuntime.invalidApplier()
                throw null
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            FloatFormatter.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            FloatFormatter.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs, so
            // an unchanged node gets no redundant update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            FloatFormatter.set(composer, ComposeUiNode.SetModifier, materializedModifier)
            composer.N(1244104187)
            // Positions past the end get an empty string. For example, text "abc" yields a, b, c
            // and then five empty texts, and characters after the eighth are never shown.
            for (index in 0 until 8) {
                TextComposable.Text(
                    if (index >= text.length) String() else text[index].toString(),
                    null, 0L, 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            composer.F()
            composer.endNode()
        }
    }
}
