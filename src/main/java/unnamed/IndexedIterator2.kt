/*
 * Wraps an iterator so that it yields each element with its zero-based position;
 * throwIndexOverflow is called once the counter wraps past Int.MAX_VALUE.
 */
package unnamed

class IndexedIterator2<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> {
        val current = index++
        if (current < 0) throwIndexOverflow()
        return IndexedValue(current, iterator.next())
    }
}
