/*
 * Holds the arguments of one AnimatedVisibility call so the call can be made later. Invoking it
 * passes every stored value on to AnimatedVisibility.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.ui.Modifier

class AnimatedBlock(val visible: Boolean, val modifier: Modifier, val content: ProvidedSource, val contentFactory: ScopedCoroutineContext, val tag: String, val state: ComposableLambda, val changed: Int, val changedFlags: Int) : Lambda(2),
    Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a Composer or the cast throws. The second argument is
        // ignored, and changed has its lowest bit set before it goes through updateChangedFlags.
        AnimatedVisibilityKt.AnimatedVisibility(
            visible,
            modifier,
            content,
            contentFactory,
            tag,
            state,
            p1 as Composer,
            SingletonPolicy.updateChangedFlags(changed or 1),
            changedFlags
        )
        return Unit
    }
}
