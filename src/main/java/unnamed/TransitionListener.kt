/*
 * Callback contract in which the parameterless onStart, onTransitionStarted and onBoundsChanged
 * default to doing nothing, so an implementer must supply only the remaining five methods.
 */
package unnamed

import androidx.compose.ui.text.TextLayoutResult

@l90
interface TransitionListener {
    fun onStart() {}

    fun onTransitionStarted(
        value: Mq2,
        mapping: ky1,
        layoutResult: TextLayoutResult,
        transform: cd2,
        start: zU1,
        end: zU1
    ) {}

    fun onBoundsChanged(bounds: zU1) {}

    fun onStop()

    fun onShow()

    fun onValueChanged(oldValue: Mq2, newValue: Mq2)

    fun onStart(value: Mq2, options: tQ0, onEdit: Op2, onAction: _a)

    fun onHide()
}
