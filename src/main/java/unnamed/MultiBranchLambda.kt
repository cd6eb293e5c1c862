/*
 * One function object serves two lambdas chosen by branch. Branch 0 renders the list item at the
 * given index, and any other branch converts a DpSize to pixels and stores it in a state flow.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class MultiBranchLambda(
    private val receiver: Any,
    private val branch: Int,
    private val state: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (branch) {
            0 -> (receiver as ItemRenderer).invoke((state as List<*>)[(p1 as Number).toInt()])
            else -> {
                // Width and height are rounded to pixels with the receiver's density and packed
                // into one IntSize value.
                val packed = (p1 as DpSizeValue).packedValue
                val width = DpSizeValue.width(packed)
                val height = DpSizeValue.height(packed)
                (state as MutableStateFlow<IntSizeValue>).value =
                    IntSizeValue(
                        OffsetHelper.pack(
                            with(receiver as Density) { width.roundToPx() },
                            with(receiver) { height.roundToPx() },
                        )
                    )
                Unit
            }
        }
}
