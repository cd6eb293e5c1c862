/*
 * Presents any Iterable as a Sequence, and each iterator() call asks the wrapped iterable for a
 * new iterator.
 */
package unnamed

class IterableWrapper<T>(private val iterable: Iterable<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterable.iterator()
}
