/*
 * Fail-fast iterator over positions of a pe2, from a start index up to maxIndex, yielding qe2
 * objects tied to the modification count seen at construction.
 */
package unnamed

import java.util.ConcurrentModificationException

class ModCheckedIterator(
    @JvmField val collection: pe2,
    @JvmField var currentModifiedCount: Int,
    @JvmField val maxIndex: Int
    ) : Iterator<Any> {

    /**
     * Captured once; any later change to collection.t makes the next call to next() throw.
     */
    @JvmField
    val expectedModCount: Int = collection.t

    init {
        if (collection.s) throw ConcurrentModificationException()
    }

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean {
        return this.currentModifiedCount < this.maxIndex
    }

    /**
     * Returns the next element in the iteration.
     */
    override fun next(): Any {
        if (this.collection.t != this.expectedModCount) {
            throw ConcurrentModificationException()
        } else {
            val index = this.currentModifiedCount
            // Advances by a step from q50.h rather than by one, while the returned qe2 uses the
            // position before the step.
            this.currentModifiedCount = q50.h(this.collection.a, this.currentModifiedCount) + this.currentModifiedCount
            return qe2(this.collection, index, this.expectedModCount)
        }
    }
}
