/*
 * Two composable entry points that render content inside AppTheme.AccessCodeContent, one as a
 * restartable function and one as a lazy-list item.
 */
package unnamed

import androidx.compose.ui.Modifier

object ThemedComposables {

    @JvmStatic
    fun ThemedContent(label: Int, changed: Int, content: ComposableLambda, composer: Composer, modifier: Modifier) {
        val restartComposer = composer.startRestartGroup(-905498379)
        // Each parameter adds a changed or unchanged bit in its own slot; e.g. a changed modifier
        // with label and content unchanged and changed 0 gives 4 | 16 | 128 = 148.
        val dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed or
            (if (restartComposer.changed(label)) 32 else 16) or
            (if (restartComposer.changedInstance(content)) 256 else 128)
        // 0x93 keeps the low bit and each parameter's unchanged bit; 146 means all three were
        // unchanged with the low bit clear, so a skipping composer can skip.
        if ((dirty and 0x93) == 146 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            AppTheme.AccessCodeContent(
                ComposableLambdas.composableLambda(806875148, ThemedContentBody(label, content, modifier), restartComposer),
                restartComposer,
                6
            )
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restart block is built from the same arguments so the scope can re-run this
            // function on recomposition.
            scope.block = ThemedContentRestart(modifier, label, content, changed, 1)
        }
    }

    @JvmStatic
    fun ItemListScope.addThemedItem(modifier: Modifier, label: Int, expanded: ComposableLambda) {
        val itemContent = ThemedItemContent(label, expanded, modifier)
        // The item has no key and wraps ThemedItemContent in a new composable lambda.
        ItemListScope.item(this, null, ComposableLambda(-1094482795, true, itemContent), 3)
    }
}
