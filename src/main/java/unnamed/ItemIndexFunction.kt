/*
 * Returns the item at the given index, ignoring the middle Int argument.
 */
package unnamed

object ItemIndexFunction : (ItemSource, Int, Int) -> Any? {
    override fun invoke(source: ItemSource, ignored: Int, index: Int): Any? = source.itemAt(index)
}
