/*
 * Forwards text-run drawing to the two Canvas.drawTextRun overloads, passing the direction flag
 * and the paint as given.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint

object TextRunDrawerer {

    fun drawTextRunCharSequence(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        contextStart: Int,
        contextEnd: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint
    ) {
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint)
    }

    /**
     * The CharSequence form takes start and end indices; this form takes an offset and a count
     * instead.
     */
    fun drawTextRunCharArray(
        canvas: Canvas,
        textArray: CharArray,
        index: Int,
        count: Int,
        contextIndex: Int,
        contextCount: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint
    ) {
        canvas.drawTextRun(textArray, index, count, contextIndex, contextCount, x, y, isRtl, paint)
    }
}
