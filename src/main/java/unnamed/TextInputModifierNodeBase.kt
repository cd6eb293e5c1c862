/*
 * Base listener that tracks one attached text-input modifier node; its begin and cancel callbacks
 * forward to that node's text layout result.
 */
package unnamed

public abstract class TextInputModifierNodeBase : TransitionListener {
    public var textInputModifierNode: TextInputModifier? = null
    public fun detachNode(node: TextInputModifier) {

        // Identity check: detaching a node other than the attached one throws
        // IllegalStateException and leaves the field unchanged.
        if (textInputModifierNode !== node) {
            val msg =
                "Expected textInputModifierNode to be ${node} but was ${textInputModifierNode}"
            throw IllegalStateException(msg.toString())
        }
        textInputModifierNode = null
    }

    public final override fun onBegin() {
        textInputModifierNode?.getTextLayoutResult()?.onDismiss()
    }

    public final override fun onCancel() {
        textInputModifierNode?.getTextLayoutResult()?.onConfirm()
    }

    public abstract fun onInputChanged()
}
