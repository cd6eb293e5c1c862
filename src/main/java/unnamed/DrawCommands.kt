/*
 * Declares a sequence of canvas-like draw calls for implementations to receive: a save, saveLayer
 * and restore stack, transforms, clips, shapes, paths, images, lines and points. Only two members
 * have bodies, and both forward a Rect to the matching coordinate form.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import java.util.ArrayList

interface DrawCommands {
    fun save()
    fun saveLayer(bounds: Rect, paint: Paint)
    fun restore()
    fun translate(x: Float, y: Float)
    fun scale(x: Float, y: Float)
    fun rotate(degrees: Float)
    /**
     * The matrix arrives as a raw FloatArray, and its layout and size are left to each
     * implementation.
     */
    fun concat(matrix: FloatArray)
    /**
     * Clipping by Rect always passes a clipOp of 1 to the five-argument clipRect, so callers of
     * this overload cannot pick another clip op.
     */
    fun clipRect(rect: Rect) = clipRect(rect.left, rect.top, rect.right, rect.bottom, 1)

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
    /**
     * Splits the Rect into its four edges and forwards them with the same paint.
     */
    fun drawRect(rect: Rect, paint: Paint) = drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint)
    fun drawPath(path: Path, paint: Paint)
    fun drawCircle(radius: Float, center: Offset, paint: Paint)
    fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: Paint)
    fun drawImage(image: ImageBitmap, paint: Paint)
    fun drawImageRect(image: ImageBitmap, srcOffset: IntOffset, srcSize: IntSize, dstOffset: IntOffset, dstSize: IntSize, paint: Paint)
    fun drawLine(start: Offset, end: Offset, paint: Paint)
    fun drawPoints(points: ArrayList<Offset>, paint: Paint)
    fun clipPath(path: Path)
    fun enableZ()
    fun disableZ()
}
