/*
 * Holds four edge sizes and a corner radius as Dp values, and compares them by value.
 */
package unnamed

import androidx.compose.ui.unit.Dp

internal class EdgeValues(
    val topEdge: Dp,
    val endEdge: Dp,
    val bottomEdge: Dp,
    val startEdge: Dp,
    val radius: Dp,
) {
    /**
     * Two instances are equal only when all five Dp fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdgeValues) return false

        if (topEdge != other.topEdge) return false
        if (endEdge != other.endEdge) return false
        if (bottomEdge != other.bottomEdge) return false
        if (startEdge != other.startEdge) return false
        if (radius != other.radius) return false

        return true
    }

    /**
     * Folds the five fields in a fixed order, multiplying by 31 at each step, so equal instances
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = topEdge.hashCode()
        result = 31 * result + endEdge.hashCode()
        result = 31 * result + bottomEdge.hashCode()
        result = 31 * result + startEdge.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }
}
