/*
 * Row-based flow layout policy that holds the horizontal and vertical arrangements, the spacings,
 * the cross-axis alignment and the overflow state. It exposes them through RowColumnLayout and
 * supplies intrinsic measure lambdas for rows. equals compares all six stored properties, with the
 * spacings wrapped as Dp. hashCode and toString also include the fixed horizontal flag and two
 * Int.MAX_VALUE limits, which toString labels maxItemsInMainAxis and maxLines.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.unit.dp

class FlowMeasurePolicy(
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalArrangement: Arrangement.Vertical,
    val mainAxisSpacing: Float,
    val crossAxisAlignment: Alignment2.Vertical,
    val crossAxisArrangementSpacing: Float,
    val overflow: FlowLayoutOverflowState
) : RowColumnLayout {

    val minWidthMeasure: (IntrinsicMeasurable, Int, Int) -> Int = MinWidthMeasureBlock

    val minHeightMeasure: (IntrinsicMeasurable, Int, Int) -> Int = MinHeightMeasureBlock

    /**
     * maxHeightMeasure and minHeightMeasure are the pair that intrinsicMainAxisSize hands to
     * MeasureUtils.measureRow.
     */
    val maxHeightMeasure: (IntrinsicMeasurable, Int, Int) -> Int = MaxHeightMeasureBlock

    /**
     * Always true, so this policy lays children out in rows.
     */
    override val isHorizontal: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlowMeasurePolicy) return false

        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalArrangement != other.verticalArrangement) return false
        if (mainAxisSpacing.dp != other.mainAxisSpacing.dp) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        if (crossAxisArrangementSpacing.dp != other.crossAxisArrangementSpacing.dp) return false
        if (overflow != other.overflow) return false

        return true
    }

    override fun crossAxisAlignment(): Alignment2 {
        return crossAxisAlignment
    }

    override fun horizontalArrangement(): Arrangement.Horizontal {
        return horizontalArrangement
    }

    /**
     * measureRow returns two Ints packed into one Long, and shifting right by 32 keeps the high
     * half as the result. For example, a packed value of 300 shl 32 or 2 yields 300.
     */
    fun intrinsicMainAxisSize(list: List<IntrinsicMeasurable>, crossAxisAvailable: Int, gapPx: Int, crossAxisArrangementPx: Int, j11: FlowLayoutOverflowState): Int {
        return (MeasureUtils.measureRow(
            list, maxHeightMeasure, minHeightMeasure, crossAxisAvailable, gapPx, crossAxisArrangementPx, j11
        ) shr 32).toInt()
    }

    override fun verticalArrangement(): Arrangement.Vertical {
        return verticalArrangement
    }

    override fun hashCode(): Int {
        // Seeds the hash with the constant horizontal flag and later adds the two Int.MAX_VALUE
        // limits, so the hash covers the same list of fields that toString prints. Spacings are
        // hashed as raw floats, which matches equals because Dp only wraps the same float.
        var result = true.hashCode()
        result = 31 * result + horizontalArrangement.hashCode()
        result = 31 * result + verticalArrangement.hashCode()
        result = 31 * result + mainAxisSpacing.hashCode()
        result = 31 * result + crossAxisAlignment.hashCode()
        result = 31 * result + crossAxisArrangementSpacing.hashCode()
        result = 31 * result + Int.MAX_VALUE.hashCode()
        result = 31 * result + Int.MAX_VALUE.hashCode()
        result = 31 * result + overflow.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlowMeasurePolicy(isHorizontal=true, horizontalArrangement=$horizontalArrangement, verticalArrangement=$verticalArrangement, mainAxisSpacing=${mainAxisSpacing.dp}, crossAxisAlignment=$crossAxisAlignment, crossAxisArrangementSpacing=${crossAxisArrangementSpacing.dp}, maxItemsInMainAxis=${Int.MAX_VALUE}, maxLines=${Int.MAX_VALUE}, overflow=$overflow)"
    }

    // Placement callback that does nothing.
    object PrimaryResultLambda : (PlacementBlock) -> Unit {

        override fun invoke(placementScope: PlacementBlock) {
        }
    }

    // Placement callback that does nothing.
    object SecondaryResultLambda : (PlacementBlock) -> Unit {

        override fun invoke(placementScope: PlacementBlock) {
        }
    }
}
