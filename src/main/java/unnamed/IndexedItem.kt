/*
 * Pairs a LayoutDirection with an index, exposing both as an ItemPlacement scope.
 */
package unnamed

class IndexedItem(
    private val index: Int,
    private val item: LayoutDirection,
) : ItemPlacement.Scope() {
    override fun getItem(): LayoutDirection =
        item

    override fun getIndex(): Int =
        index
}
