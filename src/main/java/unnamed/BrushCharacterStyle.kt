/*
 * Maps a draw-style value onto the TextPaint that Android uses to render the covered text,
 * switching the paint between fill and stroke and copying the stroke geometry.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * A span that applies a fill or a stroke draw style to the text it covers.
 *
 * @param brush the draw style to apply.
 */
class BrushCharacterStyle(val brush: PathEffect) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint is ignored.
        textPaint?.let {
            // A brush that matches neither branch leaves the paint untouched.
            when (val b = brush) {
                EmptyGroup -> {
                    textPaint.style = Paint.Style.FILL
                }

                is Stroke -> {
                    textPaint.style = Paint.Style.STROKE
                    textPaint.strokeWidth = b.width
                    textPaint.strokeMiter = b.miter
                    // Join codes 0, 1 and 2 map to miter, round and bevel, and any other code
                    // falls back to miter. For example, a join of 1 gives Paint.Join.ROUND.
                    textPaint.strokeJoin = when {
                        StrokeJoin.areEqual(b.join, 0) -> Paint.Join.MITER
                        StrokeJoin.areEqual(b.join, 1) -> Paint.Join.ROUND
                        StrokeJoin.areEqual(b.join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes 0, 1 and 2 map to butt, round and square, and any other code falls
                    // back to butt.
                    textPaint.strokeCap = when {
                        StrokeCap.areEqual(b.cap, 0) -> Paint.Cap.BUTT
                        StrokeCap.areEqual(b.cap, 1) -> Paint.Cap.ROUND
                        StrokeCap.areEqual(b.cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Clears any path effect already on the paint so only the stroke settings
                    // above shape the outline.
                    textPaint.pathEffect = null
                }
            }
        }
    }
}
