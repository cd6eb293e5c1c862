/*
 * Walks a list in both directions over two sources: positions up to a cutoff come from a
 * TrieIterator built over `element`, and later ones are read from the flat `elements` array,
 * offset by that iterator's depth.
 */
package unnamed

import java.util.NoSuchElementException

class ElementIterator<T>(
    index: Int,
    size: Int,
    level: Int,
    element: Array<Any?>,
    val elements: Array<T>,
) : BaseListIterator<T>(index, size) {
    val rootIterator: TrieIterator<T>

    init {
        // Rounds size - 1 down to a multiple of 32; for size 70 this gives 69 and ~31 = 64.
        val rootSize = (size - 1) and 0x1F.inv()
        // The starting index is capped at rootSize, so the trie iterator never begins past its own
        // range.
        val rootShift = if (index > rootSize) rootSize else index
        rootIterator = TrieIterator(element, rootShift, rootSize, level)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return if (rootIterator.hasNext()) {
            index++
            rootIterator.next()
        } else {
            // Positions past the trie are shifted down by rootIterator.depth to index into
            // `elements`.
            elements[index++ - rootIterator.depth]
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return if (index > rootIterator.depth) {
            elements[--index - rootIterator.depth]
        } else {
            index--
            rootIterator.previous()
        }
    }
}
