/*
 * Builds a suspending pointer-input modifier once, at construction. Its two handlers share one
 * controller lambda bound to this object, together with the selection handler and elementId. Of
 * the lifecycle callbacks, only finish does anything.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

// Builds a pointer input modifier keyed on two handlers bound to this element.
class PointerInputHandler(
    val elementId: Long,
    val handler: SelectionHandler,
    val secondaryId: Long,
) : LifecycleCallback {

    var state: LayoutState = LayoutState.Empty
    val pointerModifier: Modifier

    init {
        val controllerLambda = ControllerLambda(3, this)
        val abandonHandler = AbandonHandler(controllerLambda, handler, elementId)
        val suspendHandler = SuspendHandler(controllerLambda, handler, elementId)
        // The same suspend and abandon handlers go into the input block and also serve as the
        // element's two keys.
        val inputBlock = PointerInputBlock(suspendHandler, abandonHandler, null)
        val selectionConfig = SelectionConfig.instance

        pointerModifier = PointerModifierFactory.create(
            SuspendPointerInputElement(suspendHandler, abandonHandler, null, inputBlock),
            PointerModifierDefaults.defaultValue,
        )
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Finishing completes the selection handler, while start and stop do nothing.
     */
    override fun onFinish() {
        handler.complete()
    }
}
