/*
 * Iterates from start toward end by step, with end included, for positive and negative steps.
 */
package unnamed

import java.util.NoSuchElementException

class IntRangeIterator(start: Int, val end: Int, val step: Int) : IntIterator() {
    var hasRemaining = if (step > 0) start <= end else start >= end
    /**
     * When the range is empty, next is parked at end, so the first nextInt throws.
     */
    var next = if (hasRemaining) start else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        // Example: start 1, end 5, step 2 yields 1, 3 and 5, and returning 5 clears hasRemaining.
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else next += step
        return value
    }
}
