/*
 * Tests whether an item's horizontal center lies within the dragged rect's left-inclusive,
 * right-exclusive x range; vertical position is ignored.
 */
package unnamed

internal object DraggedItemPredicate: (FloatRect, FloatRect) -> Boolean {
    override fun invoke(draggingItem: FloatRect, item: FloatRect): Boolean {
        val itemCenterX = item.center.x
        return itemCenterX >= draggingItem.left &&
                itemCenterX < draggingItem.right
    }
}
