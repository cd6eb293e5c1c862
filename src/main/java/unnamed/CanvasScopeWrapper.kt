/*
 * Adapts an untyped target to drawing operations on a Compose DrawContext's canvas, plus one label
 * helper that treats the same target as an AnswerListener. Each method casts target on every call,
 * so a target of the wrong type fails with a ClassCastException only when that method runs. The
 * transforms change the shared canvas in place, and nothing here restores it afterwards.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import com.garvavia.diga.R

class CanvasScopeWrapper(val target: Any) {

    fun clipPath(path: Path) {
        (target as DrawContext).canvas.clipPath(path)
    }

    /**
     * clipOp 0 selects ClipOp.Difference; every other value, for example 1, selects Intersect.
     */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as DrawContext).canvas.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }

    /**
     * Shrinks the drawing area and moves the origin to the inset corner; e.g. a 100x50 size with
     * left 10, right 20, top 5, bottom 5 becomes 70x40, with the canvas translated by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = target as DrawContext
        val canvas = context.canvas
        val newSize = SizeFactory.of(
            Size2.width(context.size) - (right + left),
            Size2.height(context.size) - (bottom + top)
        )
        // The negated >= checks also reject NaN sizes, not only negative ones, and run before the
        // context size is changed.
        if (!(Size2.width(newSize) >= 0.0f) || !(Size2.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        context.size = newSize
        canvas.translate(left, top)
    }

    /**
     * Values 1..10 produce e.g. "5 - " followed by the moderate string; 0, negatives and values
     * above 10 produce an empty string.
     */
    fun symptomLevelLabel(value: Int): String {
        val a = target as AnswerListener
        return when (value) {
            in 1..3 -> value.toString() + " - " + a.getString(R.string.symptoms_level_mild)
            in 4..6 -> value.toString() + " - " + a.getString(R.string.symptoms_level_moderate)
            in 7..10 -> value.toString() + " - " + a.getString(R.string.symptoms_level_severe)
            else -> ""
        }
    }

    /**
     * degrees is read as a packed offset for the pivot, and pivot is passed to rotate as the
     * angle; translate, rotate, translate back makes the rotation turn around that point.
     */
    fun rotateAroundPivot(pivot: Float, degrees: Long) {
        val a = (target as DrawContext).canvas
        a.translate(Offset.getX(degrees), Offset.getY(degrees))
        a.rotate(pivot)
        a.translate(-Offset.getX(degrees), -Offset.getY(degrees))
    }

    /**
     * Same translate, transform, translate back pattern; e.g. pivot (50, 20) with scaleX 2 maps x
     * 60 to 50 + 2 * 10 = 70.
     */
    fun scaleAroundPivot(scaleX: Float, scaleY: Float, pivot: Long) {
        val a = (target as DrawContext).canvas
        a.translate(Offset.getX(pivot), Offset.getY(pivot))
        a.scale(scaleX, scaleY)
        a.translate(-Offset.getX(pivot), -Offset.getY(pivot))
    }

    /**
     * Passes both values straight to canvas.translate as the x and y offsets.
     */
    fun translateCanvas(v: Float, radians: Float) {
        (target as DrawContext).canvas.translate(v, radians)
    }
}

/** Compose's readers of a packed offset (x in the high 32 bits, y in the low), as the compiled drawing code calls them. */
private object Offset {
    /**
     * The high 32 bits are reinterpreted as float bits, not converted as an integer value.
     */
    fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

private object Size2 {
    fun width(size: Size): Float = size.width
    fun height(size: Size): Float = size.height
}

private object SizeFactory {
    fun of(width: Float, height: Float): Size = Size(width, height)
}
