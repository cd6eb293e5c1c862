/*
 * Base iterator over index-addressed storage. Subclasses supply elementAt and removeAt. remove()
 * steps the cursor back so the element that shifts into the removed slot is visited next.
 */
package unnamed

abstract class IndexedIterator<T>(var size: Int) : MutableIterator<T> {
    var index: Int = 0
    var removable: Boolean = false

    abstract fun elementAt(index: Int): T

    override fun hasNext(): Boolean {
        return this.index < this.size
    }

    abstract fun removeAt(index: Int)

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val element = elementAt(this.index)
        this.index++
        this.removable = true
        return element
    }

    override fun remove() {
        // With size 3, after one next() the index is 1. remove() then calls removeAt(0) and leaves
        // index 0 and size 2. A second remove() without next() throws.
        if (this.removable) {
            this.index--
            removeAt(this.index)
            this.size--
            this.removable = false
            return
        }
        throw IllegalStateException("Call next() before removing an element.")
    }
}
