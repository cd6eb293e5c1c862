/*
 * Caps iteration of a source sequence at its first 10 elements, each iterator counting down its
 * own budget; drop hands off to a SubSequence of the source bounded by n and 10.
 */
package unnamed

import java.util.NoSuchElementException

class LimitedSequence<T>(private val source: Sequence<T>) : Sequence<T>, DropTakeSequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private val sourceIterator = source.iterator()
            private var remaining = 10

            override fun hasNext(): Boolean {
                return remaining > 0 && sourceIterator.hasNext()
            }

            override fun next(): T {
                // Past the limit, next throws even if the source still has elements.
                if (remaining == 0) throw NoSuchElementException()
                remaining--
                return sourceIterator.next()
            }
        }
    }

    override fun take(): Sequence<T> = this

    override fun drop(n: Int): Sequence<T> {
        return if (n >= 10) {
            emptySequence()
        } else {
            SubSequence(source, n, 10)
        }
    }
}
