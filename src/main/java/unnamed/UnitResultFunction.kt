/*
 * Two stateless function objects: one maps any focus direction to FocusRequester.Default, and the
 * other accepts a text layout result and does nothing.
 */
package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextLayoutResult

object UnitResultFunction : Function1<FocusDirection, FocusRequester> {
    override fun invoke(direction: FocusDirection): FocusRequester = FocusRequester.Default
}

object VoidResultFunction : Function1<TextLayoutResult, Unit> {
    override fun invoke(layoutResult: TextLayoutResult) = Unit
}
