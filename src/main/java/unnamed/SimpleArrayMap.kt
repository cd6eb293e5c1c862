/*
 * A compact map that keeps key hash codes sorted in hashes and stores key/value pairs interleaved
 * in array, with the key at 2i and the value at 2i+1. Lookups binary-search the hash, then scan
 * neighbours with the same hash for an equal key; a miss returns the bitwise complement of an
 * insertion point. put uses that point to shift entries and insert, growing both arrays when full.
 * Null keys are stored under hash 0.
 */
package unnamed

import java.util.ConcurrentModificationException

class SimpleArrayMap<K, V> {
    var hashes: IntArray = MediaLoader.EMPTY_INTS
    var array: Array<Any?> = MediaLoader.EMPTY_OBJECTS
    var size: Int = 0

    constructor() : this(0)

    constructor(capacity: Int)

    @Suppress("UNCHECKED_CAST")
    fun get(key: K): V? {
        val index = if (key == null) {
            findNullKeyIndex()
        } else {
            findIndex(key.hashCode(), key)
        }
        // A found entry at index i keeps its value in slot 2i+1.
        return if (index >= 0) array[(index shl 1) + 1] as V else null
    }

    fun findIndex(hash: Int, key: Any?): Int {
        val n = size
        // An empty map returns -1, whose complement is insertion point 0.
        if (n == 0) return -1
        val index = MediaLoader.binarySearch(n, hash, hashes)
        // A negative binarySearch result is passed through unchanged as a miss.
        if (index < 0 || key == array[index shl 1]) return index
        var end = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) return i
            i--
        }
        // Equal hashes but no equal key. For example, with hashes [3,5,5,9] the upward scan stops
        // at 3 and the method returns ~3 = -4, so a new key lands after the equal-hash run.
        return end.inv()
    }

    /**
     * Same search as findIndex, using hash 0 and matching the null key instead of calling equals.
     */
    fun findNullKeyIndex(): Int {
        val n = size
        if (n == 0) return -1
        val index = MediaLoader.binarySearch(n, 0, hashes)
        if (index < 0 || array[index shl 1] == null) return index
        var end = index + 1
        while (end < n && hashes[end] == 0) {
            if (array[end shl 1] == null) return end
            end++
        }
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (array[i shl 1] == null) return i
            i--
        }
        return end.inv()
    }

    /**
     * Overwrites in place and returns the old value when the key exists; otherwise it inserts and
     * returns null.
     */
    fun put(key: EntryTypes.Key?, value: EntryTypes.Value?): Any? {
        val index: Int
        val hash: Int
        val n = size
        if (key == null) {
            index = findNullKeyIndex()
            hash = 0
        } else {
            hash = key.hashCode()
            index = findIndex(hash, key)
        }
        if (index >= 0) {
            val valueIndex = (index shl 1) + 1
            val oldValue = array[valueIndex]
            array[valueIndex] = value
            return oldValue
        }
        val insertIndex = index.inv()
        if (n >= this.hashes.size) {
            // Growth: below 4 entries to 4 slots, 4 to 7 entries to 8, and from 8 entries by half
            // again, so 8 becomes 12.
            var targetCapacity = 4
            if (n >= 8) {
                targetCapacity = (n shr 1) + n
            } else if (n >= 4) {
                targetCapacity = 8
            }
            hashes = hashes.copyOf(targetCapacity)
            array = array.copyOf(targetCapacity shl 1)
            // size is compared against the snapshot n to detect changes made while the arrays were
            // copied.
            if (n != size) {
                throw ConcurrentModificationException()
            }
        }
        if (insertIndex < n) {
            // Moves the tail one slot right in hashes and two slots right in array to open
            // insertIndex.
            hashes.copyInto(hashes, insertIndex + 1, insertIndex, n)
            array.copyInto(array, (insertIndex + 1) shl 1, insertIndex shl 1, size shl 1)
        }
        if (n != size || insertIndex >= hashes.size) {
            throw ConcurrentModificationException()
        }
        hashes[insertIndex] = hash
        array[insertIndex shl 1] = key
        array[(insertIndex shl 1) + 1] = value
        size = n + 1
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return try {
            if (other is SimpleArrayMap<*, *>) {
                val otherMap = other as SimpleArrayMap<Any?, Any?>
                if (size != otherMap.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = array[i shl 1]
                    val value = array[(i shl 1) + 1]
                    val valueInOther = otherMap.get(key)
                    // A null value also needs the key present in the other map, because get
                    // returns null for a missing key as well.
                    if (value == null) {
                        val keyIndexInOther = if (key == null) {
                            otherMap.findNullKeyIndex()
                        } else {
                            otherMap.findIndex(key.hashCode(), key)
                        }
                        if (valueInOther != null || keyIndexInOther < 0) {
                            return false
                        }
                    } else if (value != valueInOther) {
                        return false
                    }
                }
                true
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = array[i shl 1]
                    val value = array[(i shl 1) + 1]
                    val valueInOther = other[key]
                    if (value == null) {
                        if (valueInOther != null || !other.containsKey(key)) {
                            return false
                        }
                    } else if (value != valueInOther) {
                        return false
                    }
                }
                true
            } else {
                false
            }
        } catch (_: NullPointerException) {
            false
        } catch (_: ClassCastException) {
            false
        }
    }

    override fun hashCode(): Int {
        val hashes = this.hashes
        val array = this.array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            val key = hashes[i]
            val keyHash = value?.hashCode() ?: 0
            // Adds the stored key hash xor the value hash for each entry, so order does not
            // matter; key hash 3 with value hash 5 adds 6.
            result += keyHash xor key
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        val sb = StringBuilder(size * 28)
        sb.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                sb.append(", ")
            }
            val key = array[i shl 1]
            // A key or value that is this map prints as "(this Map)", so self-reference does not
            // recurse.
            if (key !== this) {
                sb.append(key)
            } else {
                sb.append("(this Map)")
            }
            sb.append('=')
            val value = array[(i shl 1) + 1]
            if (value !== this) {
                sb.append(value)
            } else {
                sb.append("(this Map)")
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
