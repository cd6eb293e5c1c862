/*
 * Walks an indexed int source from index zero, reading one value per call until the index reaches
 * the source's count.
 */
package unnamed

class CollectionIterator(val source: IndexedIntSource<Any>) : IntIteratorBase() {
    var index: Int = 0

    override fun nextInt(): Int {
        return source.intAt(this.index++)
    }

    override fun hasNext(): Boolean {
        return this.index < source.count()
    }
}
