/*
 * Suspended-call frame for PointerGestures.mouseSelection, keeping a layout scope, a pointer
 * change, the last result and the state label between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(
    c = "androidx.compose.foundation.text.selection.SelectionGesturesKt",
    f = "SelectionGestures.kt",
    l = [158, 181],
    m = "mouseSelection",
)
class MouseSelectionContinuation : ContinuationImpl {
    @JvmField var selectionState: LayoutScope? = null
    @JvmField var layoutCoordinates: PointerChange? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    // Always fails before the superclass is set up.
    constructor() : super(throw NullPointerException())

    constructor(continuation: Continuation?) : super(continuation)

    /**
     * On resume the result is stored, the label's sign bit is set, and mouseSelection is
     * re-entered with null arguments and this frame as its continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return PointerGestures.mouseSelection(null, null, null, null, this)
    }
}
