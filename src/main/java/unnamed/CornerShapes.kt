/*
 * Builds rounded-corner shapes from dp sizes: one size for all four corners, separate sizes per
 * corner that default to square, or a fully rounded shape.
 */
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CornerShapes {

    fun uniformCorners(size: Float): RoundedCornerShape {
        val cornerSize = CornerSize(size.dp)
        return RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    fun cornerShapeOf(topStart: Float = 0f, topEnd: Float = 0f, bottomEnd: Float = 0f, bottomStart: Float = 0f): RoundedCornerShape {
        return RoundedCornerShape(
            CornerSize(topStart.dp),
            CornerSize(topEnd.dp),
            CornerSize(bottomEnd.dp),
            CornerSize(bottomStart.dp))
    }

    /**
     * CornerSize(50) is a percent, so each corner takes half the shape's size; for example, a 40dp
     * square renders as a circle.
     */
    val CircleShape: RoundedCornerShape = CornerSize(50).let { size ->
        RoundedCornerShape(size, size, size, size)
    }

}
