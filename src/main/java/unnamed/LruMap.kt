/*
 * Wraps an access-ordered LinkedHashMap, so each read moves that entry to the end.
 */
package unnamed

import java.util.LinkedHashMap

class LruMap<K, V> {
    @JvmField
    val map: LinkedHashMap<K, V> = LinkedHashMap(0, 0.75f, true)
}
