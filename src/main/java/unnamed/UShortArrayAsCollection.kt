/*
 * Views a ShortArray as a collection of UShort values. Each query element is converted to Short
 * before the stored array is searched. Iteration is delegated to UShortArrayIterator. Every add,
 * remove and clear method of the collection throws UnsupportedOperationException, so its contents
 * cannot change through these methods even though it implements MutableCollection.
 */
package unnamed

@ValueWrapper
class UShortArrayAsCollection(private val storage: ShortArray): MutableCollection<UShort> {
    override val size: Int get() = storage.size
    override fun isEmpty(): Boolean = storage.isEmpty()
    /**
     * toShort keeps the same 16 bits, so UShort 65535 matches a stored Short of -1.
     */
    override fun contains(element: UShort): Boolean = storage.contains(element.toShort())
    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Elements of other types can still arrive through unchecked generics. The cast and the
        // is-check make such an element return false instead of throwing ClassCastException.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }
    override fun iterator(): MutableIterator<UShort> {
        return UShortArrayIterator(storage)
    }
    // read-only collection
    override fun add(element: UShort): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun remove(element: UShort): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun addAll(elements: Collection<UShort>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun removeAll(elements: Collection<UShort>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun retainAll(elements: Collection<UShort>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun clear(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    override fun  equals(other: Any?): Boolean =
        other is UShortArrayAsCollection && storage == other.storage
    override fun hashCode(): Int = storage.contentHashCode()
    override fun toString(): String = "UShortArray(storage=${storage.contentToString()})"
}
