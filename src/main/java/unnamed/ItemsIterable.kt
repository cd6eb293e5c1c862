/*
 * Adapts an ItemsSource to Iterable by wrapping it in ItemsIterator.
 */
package unnamed

class ItemsIterable(private val source: ItemsSource) : Iterable<Any> {
    override fun iterator(): Iterator<Any> {
        return ItemsSource.ItemsIterator(source)
    }
}
