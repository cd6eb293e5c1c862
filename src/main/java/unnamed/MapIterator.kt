/*
 * Iterates over a persistent hash map builder's trie and allows removal during iteration. A
 * modCount snapshot detects changes made outside this iterator. Each next() records the key at the
 * current path position. remove() deletes that key from the map. When more entries remain, it
 * walks the trie again from the root so the path points at the entry that was next.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class MapIterator<K, V, out T>(
    internal val map: PersistentHashMapBuilder<K, V>,
    path: Array<TrieIteratorBuffer<K, V, T>>
) : TrieIterator<K, V, T>(map.node, path) {

    private var modCount = map.modCount

    private var lastIterated: K? = null

    private var canRemove: Boolean = false

    override fun next(): T {

        // The map changed since this iterator was created or last removed an entry, so the path
        // may point into stale nodes.
        if (map.modCount != modCount) {
            throw ConcurrentModificationException()
        }

        if (!hasNext()) throw NoSuchElementException()

        // since hasNext() == true
        val current = path[index]
        val lastIterated = current.buffer[current.index]

        this.lastIterated = lastIterated as K
        canRemove = true

        return super.next()

    }

    override fun remove() {

        if (!canRemove) throw IllegalStateException()

        if (map.modCount != modCount) {
            throw ConcurrentModificationException()
        }

        if (hasNext()) {

            if (!hasNext()) {
                throw NoSuchElementException()
            }
            // since hasNext() == true
            val current = path[index]
            val currentKey = current.buffer[current.index]

            // The next key is read before removal because removal can restructure nodes and leave
            // the path buffers stale.
            map.remove(lastIterated as K)
            rebuildPathToElement(currentKey.hashCode(), map.node, currentKey as K, 0)

        } else {

            map.remove(lastIterated as K)

        }

        lastIterated = null
        canRemove = false
        // Resyncing means this iterator's own removal is not reported as a concurrent change on
        // the next call.
        modCount = map.modCount

    }

    private fun rebuildPathToElement(hashCodeOfelement: Int, node: TrieNode<*, *>, element: K, level: Int) {

        // Each level uses five hash bits, so level 2 starts at shift 10. Past shift 30 (level 7,
        // shift 35) the hash bits are used up.
        val shift = level * 5

        if (shift > 30) {

            // Collision node: scan its key/value pairs for the element
            path[level].reset(node.buffer, node.buffer.size, 0)

            // Keys and values alternate in the buffer, so the scan steps by two over key slots.
            while (path[level].buffer[path[level].index] != element) {
                path[level].index += 2
            }

            index = level
            return
        }

        val bitpos = 1 shl indexSegment(hashCodeOfelement, shift)

        if (node.hasBit(bitpos)) {

            val bufIndex = node.indexOf(bitpos)
            path[level].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, bufIndex)
            index = level
            return
        }

        // Otherwise the bit leads to a child node. The path entry records the child's offset, and
        // the walk descends one level.
        val j = node.trieOffset(bitpos)

        val n = node.child(j)
        path[level].reset(node.buffer, Integer.bitCount(node.bitmap) * 2, j)
        rebuildPathToElement(hashCodeOfelement, n, element, level + 1)

    }

}
