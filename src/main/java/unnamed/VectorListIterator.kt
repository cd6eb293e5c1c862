/*
 * Iterates an oJ1 vector both ways, reading leading elements through an Iv2 trie iterator and the
 * remaining ones straight from the vector's t array. Every operation first compares
 * expectedModCount with vector.p() and throws ConcurrentModificationException on a mismatch. The
 * iterator's own add, remove and set refresh that count and rebuild the trie position, so only
 * outside changes are caught.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class VectorListIterator<T>(val vector: oJ1<T>, index: Int) : N<T>(index, vector.u) {

    var expectedModCount = vector.p()

    var trieIterator: Iv2<out T>? = null

    var lastReturned = -1

    init {
        resetTrieIterator()
    }

    fun checkForComodification() {
        if (expectedModCount != vector.p()) throw ConcurrentModificationException()
    }

    /**
     * Inserting at the current position and then stepping past it means the following next returns
     * the element after the inserted one.
     */
    override fun add(element: T) {
        checkForComodification()
        vector.add(a, element)
        a++
        d = vector.d()
        expectedModCount = vector.p()
        lastReturned = -1
        resetTrieIterator()
    }

    fun resetTrieIterator() {
        val vectorRoot = vector.s
        if (vectorRoot == null) {
            trieIterator = null
            return
        }
        // Rounds u minus one down to a multiple of 32, so with u = 70 this gives 64, and position
        // 66 is then read as t[2].
        val rootSize = vector.u - 1 and 0x1F.inv()

        val currentIndex = if (a <= rootSize) a else rootSize
        val depth = vector.q / 5 + 1
        val currentTrieIterator = trieIterator
        if (currentTrieIterator == null) {
            trieIterator = Iv2(vectorRoot, currentIndex, rootSize, depth)
        } else {
            currentTrieIterator.a = currentIndex
            currentTrieIterator.d = rootSize
            currentTrieIterator.g = depth
            // The existing path array is reused unless it is shorter than the new depth.
            if (currentTrieIterator.q.size < depth) {
                currentTrieIterator.q = arrayOfNulls<Any?>(depth)
            }
            currentTrieIterator.q[0] = vectorRoot
            // 1 when the index sits on the right edge of the trie
            val onRightEdge = if (currentIndex == rootSize) 1 else 0
            currentTrieIterator.r = onRightEdge != 0
            currentTrieIterator.b(currentIndex - onRightEdge, 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        // Recording this index lets a following remove or set target the returned element.
        lastReturned = a

        val trieIterator = trieIterator
        if (trieIterator == null) {
            val result = vector.t[a] as T
            a++
            return result
        }
        if (trieIterator.hasNext()) {
            a++
            return trieIterator.next()
        } else {
            val currentIndex = a
            a = currentIndex + 1
            return vector.t[currentIndex - trieIterator.d] as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        lastReturned = a - 1

        val trieIterator = trieIterator
        if (trieIterator == null) {
            a--
            val result = vector.t[a] as T
            return result
        }
        // Positions past the trie's end step back within t, while positions at or below it step
        // back through the trie iterator.
        return if (a > trieIterator.d) {
            a--
            vector.t[a - trieIterator.d] as T
        } else {
            a--
            trieIterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastReturned == -1) throw IllegalStateException()

        vector.f(lastReturned)
        // After next, the removed element sat just before the position, so the position moves back
        // onto it. After previous, the position already equals the removed index and stays.
        if (lastReturned < a) a = lastReturned
        d = vector.d()
        expectedModCount = vector.p()
        lastReturned = -1
        resetTrieIterator()
    }

    /**
     * set keeps lastReturned, so it can be repeated. add and remove clear it, and the next set or
     * remove then throws until another next or previous.
     */
    override fun set(element: T) {
        checkForComodification()
        if (lastReturned == -1) throw IllegalStateException()
        vector.set(lastReturned, element)
        expectedModCount = vector.p()
        resetTrieIterator()
    }
}
