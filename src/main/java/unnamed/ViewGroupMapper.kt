/*
 * A one-argument function whose behaviour is chosen by mode. Mode 0 casts the argument to
 * UiLayoutNode, requests a relayout only when it is valid, and returns Unit. Any other mode casts
 * the argument to View, wraps a ViewGroup in ViewGroupIterator, and returns null for any other
 * view. The companion holds one shared instance for each mode.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class ViewGroupMapper(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function1<Any, Any?> {
    override fun invoke(p: Any): Any? {
        return when (mode) {
            0 -> {
                val finishingBottomSheetFragment = p as UiLayoutNode
                if (finishingBottomSheetFragment.isValid()) finishingBottomSheetFragment.requestRelayout(false)
                Unit
            }
            else -> {
                val view = p as View
                if (view is ViewGroup) ViewGroupIterator(view) else null
            }
        }
    }

    companion object {
        val DISMISS_SHEET: ViewGroupMapper = ViewGroupMapper(1, 0)

        val TO_VIEW_GROUP: ViewGroupMapper = ViewGroupMapper(1, 1)
    }
}
