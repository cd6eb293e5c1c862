/*
 * Callback that stores into the shared text state whichever of the result's two texts its flag
 * selects, then returns Unit.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class TextLayoutStateUpdater(
    val state: MutableState<AnnotatedText?>
) : Lambda(1), ResultCallback {

    override fun invoke(obj: Any?): Any? {
        val result = obj as androidx.compose.foundation.text.modifiers.b.a
        val text = if (result.c) result.b else result.a
        this.state.setValue(text)
        return Unit
    }
}
