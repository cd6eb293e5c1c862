/*
 * Runs one of two operations on its argument, chosen by kind.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Holds two one-argument lambdas; [kind] selects which one runs.
class FocusTargetMapper(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * INSTANCE has kind 0, the focus-resolving case.
     */
    companion object {
        @JvmField
        val INSTANCE = FocusTargetMapper(1, 0)
    }

    override operator fun invoke(it: Any?): Any? {
        return when (kind) {
            // A non-FocusTargetNode argument makes this cast throw ClassCastException.
            0 -> (it as FocusTargetNode).resolveFocus()
            else -> FocusResultProvider.provide()
        }
    }
}
