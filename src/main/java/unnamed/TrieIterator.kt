/*
 * Bidirectional iterator over a trie of arrays indexed five bits per level. path holds one array
 * per level, with the root at 0 and the leaf array at depth - 1. Each step refills only the levels
 * below the point where the index changed.
 */
package unnamed

import java.util.NoSuchElementException

class TrieIterator<out E>(root: Array<Any?>, index: Int, size: Int, @JvmField var depth: Int) :
    BaseIterator<E>(index, size) {

    @JvmField
    var path: Array<Any?> = arrayOfNulls(depth)
    @JvmField
    var atEnd = index == size

    init {
        path[0] = root
        // At the end, the path is built for index - 1, so previous() can return the last element
        // directly.
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun currentElement(): E = (path[depth - 1] as Array<E>)[index and 0x01f]

    @Suppress("UNCHECKED_CAST")
    fun fillPath(index: Int, fromLevel: Int) {
        // Example: with depth 3 and fromLevel 1, level 1 uses shift 10 and level 2 uses shift 5.
        var shift = (depth - fromLevel) * 5
        for (j in fromLevel until depth) {
            path[j] = (path[j - 1] as Array<Any?>)[maskOn(index, shift)]
            shift -= 5
        }
    }

    /**
     * Counts, in steps of five bits, how many levels maskOn reports as equal to index, then
     * rebuilds the path from the level above them.
     */
    fun alignTo(index: Int) {
        var mask = 0
        while (maskOn(this.index, mask) == index) {
            mask += 5
        }
        if (mask > 0) {
            val level = depth - 1 - (mask / 5)
            fillPath(this.index, level + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement()
        // At size, the path is left on the last element for previous().
        if (++index == size) atEnd = true
        else alignTo(0)
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }
        // 31 is the low five-bit index reached after stepping back across a leaf boundary.
        alignTo(0b1111_1)
        return currentElement()
    }
}
