/*
 * A composable function object that remembers a ViewCacheHolder built from the insets of
 * ViewCache's current value. It rebuilds the holder only when that value changes between
 * compositions.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ViewCacheFactory(arity: Int) :
    Lambda<ViewCacheHolder>(arity),
    Function3<Modifier, Composer, Int, ViewCacheHolder> {
    override fun invoke(
        contentPadding: Modifier,
        composer: Composer,
        changed: Int,
    ): ViewCacheHolder {
        // The replace group scopes the remembered slot and must be closed by endReplaceGroup
        // before returning.
        composer.startReplaceGroup(359872873)
        val contentPaddingValues =
            ViewCache.Companion
                .current(composer)
        val inputMethodManager = composer.changed(contentPaddingValues)
        var inputFilterRepair = composer.rememberedValue()
        var viewCacheHolder: ViewCacheHolder
        // A new holder is made on the first composition, when the slot is Empty, or when the
        // current value differs from the last one; otherwise the stored holder is reused.
        if (inputMethodManager || inputFilterRepair === Composer.Companion.Empty) {
            viewCacheHolder =
                ViewCacheHolder(contentPaddingValues.insets)
            composer.updateRememberedValue(viewCacheHolder)
            inputFilterRepair = viewCacheHolder
        }
        viewCacheHolder = inputFilterRepair as ViewCacheHolder
        composer.endReplaceGroup()
        return viewCacheHolder
    }
}
