package unnamed

import android.graphics.Matrix
import android.view.View

class ViewScreenMapper {
    /**
     * These are reused on every call to avoid allocation, so calls must not overlap.
     */
    val matrix = Matrix()
    val location = IntArray(2)

    fun mapPointsToScreen(view: View, points: FloatArray) {
        val matrix = matrix.apply { reset() }

        view.transformMatrixToGlobal(matrix)

        var root: View = view
        // The walk stops at the first parent that is not a View, which is the top of this view's
        // hierarchy.
        while (root.parent is View) root = root.parent as View

        root.getLocationOnScreen(location)
        val screenX = location[0]
        val screenY = location[1]
        // The offset is screen position minus window position. For example, a window at screen
        // y=100 with the root at window y=0 shifts by 100.
        root.getLocationInWindow(location)

        matrix.postTranslate(
            (screenX - location[0]).toFloat(),
            (screenY - location[1]).toFloat(),
        )

        AppUtils.getMatrixAsGl(points, matrix)
    }
}
