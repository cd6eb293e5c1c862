package unnamed

import android.graphics.Paint

/**
 * A single shared instance serves every caller.
 */
object FilterPaints {
    /** Paint with anti-aliasing and bitmap filtering enabled (flags 1 | 2). */
    @JvmField
    val defaultPaint: Paint = Paint(3)
}
