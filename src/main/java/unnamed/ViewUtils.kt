/*
 * Helpers for the boundary between Compose nodes and interop Views: an ancestor test, a conversion
 * of node bounds into a view's coordinates through screen positions, and a lookup of the interop
 * View behind a Modifier.Node.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.Modifier

object ViewUtils {

    // True when the parent of view1 is an ancestor of view2.
    @JvmStatic
    fun haveCommonParent(view1: View, view2: View): Boolean {
        // The walk starts at view2's own parent, so siblings count as a match; if view1 has no
        // parent, the result is false because the loop stops before comparing against null.
        var parent1 = view2.parent
        while (parent1 != null) {
            if (parent1 == view1.parent) return true
            parent1 = parent1.parent
        }
        return false
    }

    // Moves the bounds from composeContainer's screen position into interopView's coordinates.
    @JvmStatic
    fun ViewHolderBounds.toScreenRect(composeContainer: View, interopView: View): Rect? {
        val containerCoordinates = IntArray(2)
        composeContainer.getLocationOnScreen(containerCoordinates)
        val viewCoordinates = IntArray(2)
        interopView.getLocationOnScreen(viewCoordinates)
        // Returns null when the holder has no current bounds.
        val bounds = this.currentBounds() ?: return null
        // Example: container on screen at (100, 200), interop view at (40, 50), and bounds.left
        // 10.7 gives 10 + 100 - 40 = 70, because toInt drops the fraction.
        val left: Int = (bounds.left.toInt() + containerCoordinates[0]) - viewCoordinates[0]
        val top: Int = (bounds.top.toInt() + containerCoordinates[1]) - viewCoordinates[1]
        val right: Int = (bounds.right.toInt() + containerCoordinates[0]) - viewCoordinates[0]
        val bottom: Int = (bounds.bottom.toInt() + containerCoordinates[1]) - viewCoordinates[1]
        return Rect(left, top, right, bottom)
    }

    @JvmStatic
    fun Modifier.Node.interopViewOf(): View {
        // Throws IllegalStateException when the layout node has no interop view holder or that
        // lookup yields no view.
        return NodeLookup.layoutNodeOf(this.node).interopViewHolder?.interopView
            ?: throw IllegalStateException("Could not fetch interop view")
    }
}
