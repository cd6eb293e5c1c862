/*
 * Walks the chars from first towards last by step, in either direction. last must be reachable
 * from first in whole steps, or iteration never stops at it.
 */
package unnamed

class CharRangeIterator(first: Char, private val last: Char, private val step: Int) : Iterator<Char> {

    private var hasElement = if (this.step > 0) first <= this.last else first >= this.last
    private var next = if (hasElement) first.toInt() else this.last.toInt()


    override fun hasNext(): Boolean {
        return this.hasElement
    }

    override fun next(): Char {
        val value = this.next
        // Reaching last ends iteration; for an empty range next starts at last, so the first
        // next() call throws.
        if (value == this.last.toInt()) {
            if (!this.hasElement) {
                throw NoSuchElementException()
            }
            this.hasElement = false
        } else {
            this.next = this.step + value
        }
        return value.toChar()
    }
}
