/*
 * Callback chosen by kind: 0 sets a popup's content size from an IntSize and repositions it; any
 * other kind reports whether two items' indexes differ.
 */
package unnamed

import androidx.compose.ui.unit.IntSize

class PopupAction(val kind: Int, val target: Any?) : (Any?) -> Any {
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            val popup = target as PopupLayoutView
            popup.popupContentSize = it as IntSize
            popup.updatePosition()
            Unit
        }
        else -> (it as IndexedItemInfo).index != (target as IndexedItemInfo).index
    }
}
