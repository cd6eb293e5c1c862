/*
 * Gesture listener that reports every double tap as consumed by returning true.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(@JvmField val owner: EmptyHolder2) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        e.x
        e.y
        return true
    }
}
