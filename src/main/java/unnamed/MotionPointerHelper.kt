package unnamed

import android.view.MotionEvent

object MotionPointerHelper {
    /** Packs (rawX, rawY) of the given pointer index into a single long. */
    fun packRawPosition(event: MotionEvent, index: Int): Long {
        // Raw coordinates are relative to the screen, not to the view.
        return Size3.pack(event.getRawX(index), event.getRawY(index))
    }
}
