/*
 * Places five lists of measured Placeables in a placement scope, passing x and then a second
 * coordinate to place. Every item uses x = 0 except bottom items, which use insets.first, or 0
 * when insets is null. The second coordinate is startOffset for leading items, 0 for center items,
 * endOffset - spacing for trailing items, endOffset - endPadding for end items and endOffset -
 * startPadding for bottom items, with null paddings counted as 0. For example, endOffset 100 and
 * spacing 8 put trailing items at 92.
 */
package unnamed

import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class ItemPlacementLambda(
    val leadingItems: ArrayList<Placeable>,
    val centerItems: ArrayList<Placeable>,
    val trailingItems: ArrayList<Placeable>,
    val endItems: ArrayList<Placeable>,
    val bottomItems: ArrayList<Placeable>,
    val startOffset: Int,
    val endOffset: Int,
    val spacing: Int,
    val endPadding: Int?,
    val insets: PairOfInts?,
    val startPadding: Int?
) : Lambda<Unit>(1), Function1<Placeable.PlacementBlock, Unit> {

    override fun invoke(scope: Placeable.PlacementBlock) {
        for (p in leadingItems) {
            Placeable.PlacementBlock.place(scope, p, 0, startOffset)
        }
        for (p in centerItems) {
            Placeable.PlacementBlock.place(scope, p, 0, 0)
        }
        for (index in trailingItems.indices) {
            Placeable.PlacementBlock.place(scope, trailingItems[index], 0, endOffset - spacing)
        }
        for (placeable in endItems) {
            Placeable.PlacementBlock.place(scope, placeable, 0, endOffset - (endPadding ?: 0))
        }
        for (placeable in bottomItems) {
            val x = insets?.first ?: 0
            Placeable.PlacementBlock.place(scope, placeable, x, endOffset - (startPadding ?: 0))
        }
    }
}
