package unnamed

import kotlin.jvm.internal.Lambda

// Mode 0 launches the captured action in the owner's scope; any other mode
// deactivates the holder and closes the owner's context menu.
class StateUpdateLambda(
    val owner: Any?,
    val mode: Int,
    val argument: Any?,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Each mode expects its own owner and argument types; a mismatch throws
                // ClassCastException.
                val lambda = argument as DeferredAction
                val body = SuspendBlock(lambda, null)
                ResponseMapper.launch(owner as ContextScope, null, null, body, 3)
            }
            else -> {
                val holder = argument as EditorInfoHolder
                // The holder is deactivated before the menu state becomes Closed.
                holder.setActive(false)
                val closed = ContextMenuController.ContextMenuStatus.Closed
                val ctx = owner as ContextMenuController
                ctx.state.value = closed
            }
        }
    }
}
