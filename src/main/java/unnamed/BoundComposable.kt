/*
 * Holds the arguments of ShowSelectionDialog so the call can be replayed later with a Composer.
 * invoke casts p1 to Composer, reads p2 without using it, builds the changed flags from
 * ChangedBits.update(1) and calls ShowSelectionDialog with the stored fields.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BoundComposable(
    val items: SelectionItems,
    val modifier: Modifier.a,
    val state: SelectionState,
    val onClick: ComposableLambda,
    val onDismiss: ComposableLambda,
    val enabled: Boolean,
    val shape: SelectionShape,
    flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val changed = ChangedBits.update(1)
        ShowSelectionDialog(items, modifier, state, onClick, onDismiss, enabled, shape, composer, changed)
        return Unit
    }

}
