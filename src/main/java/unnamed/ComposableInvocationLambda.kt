/*
 * Compose block that, on each call, runs ComposeDialogs.DialogContent with the stored dialog
 * state, modifier and dismiss callback, passing the stored change flags with the lowest bit set.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableInvocationLambda(
    private val dialogState: DialogState,
    private val modifier: F60,
    private val onDismiss: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val updatedChanged = changed or 1
        ComposeDialogs.DialogContent(dialogState, modifier, onDismiss, composer, updatedChanged)
    }
}
