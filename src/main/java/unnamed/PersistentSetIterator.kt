/*
 * Walks a set stored as a linked chain in a map, where each key maps to a pair whose next gives
 * the following key. Iteration starts at the given key and stops after map.size elements.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
class PersistentSetIterator<out E>(
    nextKey: Any?,
    val map: Map<E, ValuePair>
) : Iterator<E> {

    var nextKey: Any? = nextKey
    var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext())
            throw NoSuchElementException()
        return nextKey.also {
            ++index
            // A key missing from the map means its hash changed after it was added, and this is
            // reported as ConcurrentModificationException.
            nextKey = (map[it as E]
                ?: throw ConcurrentModificationException("Hash code of an element ($it) has changed after it was added to the persistent set.")).next
        } as E
    }
}
