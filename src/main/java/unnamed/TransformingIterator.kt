/*
 * Walks the owner's source lazily, applying the owner's transform to each item only when next is
 * called.
 */
package unnamed

class TransformingIterator<T, R>(
    val owner: TransformingIterable<T, R>
) : Iterator<R> {
    val iterator = owner.source.iterator()

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): R {
        return owner.transform(iterator.next())
    }
}
