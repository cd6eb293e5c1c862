package unnamed

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.LazyThreadSafetyMode

/**
 * A node that draws a vector path with optional fill, stroke and trimming.
 */
internal class TrimPathPainter : ObservableHolder() {
    /**
     * Brush for the fill path (or none).
     */
    var fillBrush: Brush? = null

    /**
     * The alpha of the fill path (0-1).
     */
    var fillAlpha: Float = 1f

    /**
     * Brush for the stroke path (or none).
     */
    var strokeBrush: Brush? = null

    /**
     * The alpha of the stroke path (0-1).
     */
    var strokeAlpha: Float = 1f

    /**
     * The stroke width in pixels.
     */
    var strokeWidth: Float = 0f
        set(value) {
            field = value
            styleInvalid = true
        }

    /**
     * The stroke cap style.
     */
    var strokeCap: StrokeCap = StrokeCap.Butt
        set(value) {
            field = value
            styleInvalid = true
        }

    /**
     * The stroke join style.
     */
    var strokeJoin: StrokeJoin = StrokeJoin.Miter
        set(value) {
            field = value
            styleInvalid = true
        }

    /**
     * The miter limit multiplier for stroke.
     */
    var strokeMiterLimit: Float = 4f
        set(value) {
            field = value
            styleInvalid = true
        }

    /**
     * Relative position where drawing starts (0f..1f).
     */
    var trimStart: Float = 0f
        set(value) {
            field = value
            pathDirty = true
        }

    /**
     * Relative position where drawing ends (0f..1f).
     */
    var trimEnd: Float = 1f
        set(value) {
            field = value
            pathDirty = true
        }

    /**
     * Relative offset added to drawing start/end (0f..1f).
     */
    var trimOffset: Float = 0f
        set(value) {
            field = value
            pathDirty = true
        }

    // Path
    internal var pathNodes: List<BaseGifPathCommand> = emptyList()
        set(value) {
            field = value
            pathInvalid = true
        }
    /**
     * A new path starts invalid, so the first process call builds it from pathNodes; new
     * pathNodes make it invalid again.
     */
    private var pathInvalid: Boolean = true
    private var styleInvalid: Boolean = true
    private var pathDirty: Boolean = false

    private var strokeStyle: StrokeStyle? = null

    private var path: PathSegment = PathSegment.Companion.empty()
    private var renderPath: PathSegment = path

    /**
     * The PathMeasure is created on first use, which happens only when a trim is active; it is not
     * synchronized.
     */
    private val pathMeasureState = lazy(LazyThreadSafetyMode.NONE) { PathMeasureWrapper(PathMeasure()) }

    /**
     * Draws the fill and stroke of the current path, rebuilding the render path and the
     * stroke style first when they are out of date.
     */
    override fun process(drawScope: DrawScope) {
        if (pathInvalid) {
            // Rebuilding the source path also requires re-trimming, since renderPath is derived
            // from it.
            PathBuilder.addNodes(pathNodes, path)
            updateTrimPath()
        } else if (pathDirty) {
            updateTrimPath()
        }
        // Both flags are cleared only after the render path is current.
        pathInvalid = false
        pathDirty = false

        fillBrush?.let {
            drawScope.drawPathSimple(
                path = renderPath,
                brush = it,
                alpha = fillAlpha,
            )
        }

        strokeBrush?.let {
            var targetStroke = strokeStyle
            // The stroke style is rebuilt only when marked invalid or never built.
            if (styleInvalid || targetStroke == null) {
                targetStroke = StrokeStyle(strokeWidth, strokeMiterLimit, strokeCap, strokeJoin)
                strokeStyle = targetStroke
                styleInvalid = false
            }
            drawScope.drawPathSimple(
                path = renderPath,
                brush = it,
                alpha = strokeAlpha,
                style = targetStroke,
            )
        }
    }

    private fun updateTrimPath() {
        if (trimStart == 0f && trimEnd == 1f) {
            renderPath = path
        } else {
            // While untrimmed, renderPath aliases path; it needs its own object so segments don't
            // overwrite the source.
            if (renderPath == path) {
                renderPath = PathSegment.Companion.empty()
            } else {
                // Rewinding clears the fill type, so restore it afterwards
                val fillType = renderPath.fillType
                renderPath.rewind()
                renderPath.fillType = fillType
            }
            val pathMeasure = pathMeasureState.value
            pathMeasure.setPath(path)

            val len = pathMeasure.getLength()
            // The offset wraps with % 1f. For example, with len 100, start 0.5, end 0.9 and offset
            // 0.3, start is 80 and end is 20.
            val start = (trimStart + trimOffset) % 1f * len
            val end = (trimEnd + trimOffset) % 1f * len

            // A wrapped range draws two pieces: start to the end of the path, then 0 to end
            // (80..100, then 0..20).
            if (start > end) {
                pathMeasure.getSegment(start, len, renderPath)
                pathMeasure.getSegment(0f, end, renderPath)
            } else {
                pathMeasure.getSegment(start, end, renderPath)
            }
        }
    }

    override fun toString(): String = path.toString()
}
