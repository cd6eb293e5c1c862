/*
 * A lazy sequence that passes source elements through until the predicate first rejects one. Each
 * iterator reads one element ahead into pendingValue. Its state is -1 when nothing has been
 * fetched, 1 when a value is waiting and 0 when it has finished.
 */
package unnamed

class FilteredIterable<T>(
    val source: Sequence<T>,
    val predicate: (T) -> Boolean,
) : Sequence<T>{

    override fun iterator(): Iterator<T> {
        return FilteredIterator()
    }

    // yields values only until the first one that fails the predicate
    private inner class FilteredIterator: Iterator<T> {
        var state: Int = -1

        private var pendingValue: T? = null
        private val sourceIterator: Iterator<T> = source.iterator()

        private fun advance() {
            val isValid = sourceIterator.hasNext()
            if (isValid) {
                val t = sourceIterator.next()
                val isValidPredicate = predicate(t)
                if (isValidPredicate) {
                    // matching value found
                    state = 1
                    pendingValue = t
                    return
                }
            }
            // Reached both when the source runs out and when a value fails; the rejected value is
            // consumed and dropped, and state stays 0 from then on.
            state = 0 // Done
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                advance()
            }
            return state == 1
        }

        override fun next(): T {
            if (state == -1) {
                advance()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }

            @Suppress("UNCHECKED_CAST")
            val result = pendingValue as T
            pendingValue = null
            // Resetting to -1 makes the next call fetch a fresh element. With source 1, 2, 5, 3
            // and the predicate "below 4", the output is 1, 2.
            state = -1
            return result
        }
    }
}
