/*
 * Iterates nothing: hasNext is always false and next always throws.
 */
package unnamed

class ItemIterator : Iterator<RecordByIdSource> {
    override fun hasNext(): Boolean = false

    override fun next(): RecordByIdSource = throw NoSuchElementException()
}
