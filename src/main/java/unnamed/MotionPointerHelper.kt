package unnamed

import android.view.MotionEvent
import androidx.compose.ui.util.packFloats

object MotionPointerHelper {
    /** Packs (rawX, rawY) of the given pointer index into a single long. */
    fun packRawPosition(event: MotionEvent, index: Int): Long {
        // Raw coordinates are relative to the screen, not to the view.
        return packFloats(event.getRawX(index), event.getRawY(index))
    }
}
