/*
 * Keeps an immutable set that remembers insertion order. For each element, a map stores a Link to
 * its previous and next element, while root and last hold the two ends. DEFAULT marks a missing
 * neighbour, and in EMPTY it also marks both ends. add and remove return new sets built from the
 * maps that put and remove return. Iteration starts at root and follows the links.
 */
package unnamed

/**
 * A persistent linked set.
 */
internal class PersistentLinkedSet<E> private constructor(
    private val root: Any?,
    private val last: Any?,
    private val map: PersistentMap<E, Link>
) : AbstractSet<E>(), TypedSet<E> {

    companion object {
        val EMPTY: PersistentLinkedSet<Nothing> = PersistentLinkedSet(
            DEFAULT,
            DEFAULT,
            PersistentMap.empty()
        )
    }

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(root, map)
    }

    override fun add(element: E): PersistentLinkedSet<E> {
        if (map.containsKey(element)) {
            // An element already present is returned as is, so adding it again does not move it to
            // the end.
            return this
        }
        if (this.isEmpty()) {
            return PersistentLinkedSet(
                element,
                element,
                map.put(element, Link(DEFAULT, DEFAULT))
            )
        } else {
            // Appending c to [a, b] rewrites b's link to (a, c) and stores c as (b, DEFAULT).
            val oldLast = map[last]!!
            val lastUpdatedMap = map.put(last as E, Link(oldLast.prev, element))
            val newMap = lastUpdatedMap.put(element, Link(last, DEFAULT))
            return PersistentLinkedSet(root, element, newMap)
        }
    }

    override fun remove(element: E): PersistentLinkedSet<E> {
        var newMap = map
        // Removing an absent element returns this unchanged.
        val oldLink = map[element] ?: return this
        newMap = newMap.remove(element)
        val prevKey = oldLink.prev
        val nextKey = oldLink.next
        // Removing b from [a, b, c] relinks a to (DEFAULT, c) and c to (a, DEFAULT). root and last
        // change only when the removed element sat at an end.
        if (prevKey != DEFAULT) {
            val prevLink = newMap[prevKey]!!
            newMap = newMap.put(prevKey as E, Link(prevLink.prev, nextKey))
        }
        if (nextKey != DEFAULT) {
            val nextLink = newMap[nextKey]!!
            newMap = newMap.put(nextKey as E, Link(prevKey, nextLink.next))
        }
        val newRoot = if (prevKey != DEFAULT) root else nextKey
        val newLast = if (nextKey != DEFAULT) last else prevKey
        return PersistentLinkedSet(newRoot, newLast, newMap)
    }
}
