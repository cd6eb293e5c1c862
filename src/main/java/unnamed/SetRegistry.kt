/*
 * Declares a registry that compares two values with matches and takes groups through register. The
 * groups are ReadOnlyLinkedSet instances, collections backed by an insertion-ordered set from
 * mutableSetOf. They accept null and ignore duplicates, and add returns false for a repeated
 * element.
 */
package unnamed

internal interface SetRegistry {
    fun matches(first: Any?, second: Any?): Boolean

    fun register(group: ReadOnlyLinkedSet)

    /**
     * Insertion-ordered set exposed as a read-only collection; it is changed
     * only through its own add, clear, remove, removeAll and retainAll methods.
     */
    class ReadOnlyLinkedSet(size: Int) : Collection<Any?> {
        private val backingSet = mutableSetOf<Any?>()

        fun add(element: Any?): Boolean {
            return backingSet.add(element)
        }

        fun addAll(elements: Collection<Any?>): Boolean {
            // Always throws, so elements must be added one at a time with add.
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        fun clear() {
            backingSet.clear()
        }

        // Returns the backing set's own iterator, so removing through it also changes this set.
        override fun iterator(): MutableIterator<Any?> {
            return backingSet.iterator()
        }

        fun remove(element: Any?): Boolean {
            return backingSet.remove(element)
        }

        fun removeAll(elements: Collection<Any?>): Boolean {
            return backingSet.removeAll(elements)
        }

        fun retainAll(elements: Collection<Any?>): Boolean {
            return backingSet.retainAll(elements)
        }

        override fun contains(element: Any?): Boolean = backingSet.contains(element)

        override fun containsAll(elements: Collection<Any?>): Boolean {
            return backingSet.containsAll(elements)
        }

        override val size: Int
            get() = backingSet.size

        override fun isEmpty(): Boolean = backingSet.isEmpty()
    }
}
