/*
 * Exposes a LongArray as a read-only Collection of ULong without copying elements out. Conversions
 * between Long and ULong keep the same 64 bits, so ULong.MAX_VALUE is stored as -1L. contains
 * therefore compares raw bit patterns. Iteration converts each stored Long back on the fly.
 */
package unnamed

@JvmInline
value class ULongArray(private val storage: LongArray) : Collection<ULong> {

    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: ULong): Boolean = storage.contains(element.toLong())

    override fun containsAll(elements: Collection<ULong>): Boolean =
        (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }

    override fun iterator(): Iterator<ULong> = ElementIterator(storage)

    private class ElementIterator(private val array: LongArray) : Iterator<ULong> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        // Throws NoSuchElementException once all storage.size elements have been returned.
        override fun next(): ULong {
            if (!hasNext()) throw NoSuchElementException()
            return array[index++].toULong()
        }
    }
}
