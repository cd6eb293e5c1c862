/*
 * Wraps an Android Paint and converts between the caller's integer codes, float alpha and long
 * colors and the platform's enums and int values. The shader, color filter and path effect last
 * set are kept in fields alongside the Paint, and getShader returns the stored shader. The blend
 * mode is cached so that setting the same mode again does nothing.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Shader
import kotlin.math.round

class PaintWrapper(
    private val paint: Paint,
) {
    var internalShader: Shader? = null

    var internalColorFilter: ColorFilterWrapper? = null

    var internalPathEffect: PathEffectWrapper? = null

    /**
     * Holds the last blend mode applied; setBlendMode skips the platform call when the new value
     * matches it.
     */
    var internalBlendMode: Int = 3

    fun getPaint(): Paint = paint

    /**
     * Maps the 0..255 alpha to 0..1; for example, 128 gives about 0.502.
     */
    fun getAlpha(): Float = paint.alpha / 255f

    fun getColor(): Long = AnalyticsTracker.toColor(paint.color)

    fun getShader(): Shader? = internalShader

    fun getStrokeCap(): Int =
        when (paint.strokeCap) {
            Cap.BUTT -> 0
            Cap.ROUND -> 1
            Cap.SQUARE -> 2
            // A null cap reports 0, the same code as BUTT.
            null -> 0
        }

    fun getStrokeJoin(): Int =
        when (paint.strokeJoin) {
            Join.MITER -> 0
            Join.ROUND -> 1
            Join.BEVEL -> 2
            null -> 0
        }

    fun setAlpha(f: Float) {
        // Scales and rounds the value: 0.5 gives 127.5, which rounds to 128.
        paint.alpha = round(f * 255.0f).toInt()
    }

    fun setBlendMode(value: Int) {
        if (!BlendModes.matches(internalBlendMode, value)) {
            internalBlendMode = value
            PaintBlendModeSetter.applyBlendMode(paint, value)
        }
    }

    fun setColor(l: Long) {
        paint.color = AnalyticsTracker.toArgb(l)
    }

    fun setColorFilter(filter: ColorFilterWrapper?) {
        internalColorFilter = filter
        // Passing null clears the native color filter as well as the stored wrapper.
        paint.colorFilter = filter?.nativeColorFilter
    }

    fun setFilterBitmap(c: Int) {
        // Code 0 turns bitmap filtering off, and any other code turns it on.
        paint.isFilterBitmap = !FilterQualities.matches(c, 0)
    }

    fun setPathEffect(e: PathEffectWrapper?) {
        paint.pathEffect = e?.nativePathEffect
        internalPathEffect = e
    }

    fun setShader(c: Shader?) {
        internalShader = c
        paint.shader = c
    }

    fun setStrokeCap(i: Int) {
        val cap = when {
            StrokeCaps.matches(i, 2) -> Cap.SQUARE
            StrokeCaps.matches(i, 1) -> Cap.ROUND
            StrokeCaps.matches(i, 0) -> Cap.BUTT
            else -> Cap.BUTT
        }
        paint.strokeCap = cap
    }

    fun setStrokeJoin(i: Int) {
        val join = when {
            StrokeJoins.matches(i, 0) -> Join.MITER
            StrokeJoins.matches(i, 2) -> Join.BEVEL
            StrokeJoins.matches(i, 1) -> Join.ROUND
            else -> Join.MITER
        }
        paint.strokeJoin = join
    }

    fun setStrokeMiter(value: Float) {
        paint.strokeMiter = value
    }

    fun setStrokeWidth(value: Float) {
        paint.strokeWidth = value
    }

    fun setStyle(i: Int) {
        // Only code 1 selects STROKE; every other value selects FILL.
        paint.style = if (i == 1) Paint.Style.STROKE else Paint.Style.FILL
    }
}
