/*
 * Provides the read side of an open-addressing Int-to-Int map. Slot states are kept as one byte
 * per slot, packed eight to a long in metadata, while keys and values sit in parallel arrays
 * indexed by slot. findIndex hashes a key, scans windows of eight metadata bytes and confirms each
 * candidate against keys; get and getOrMinusOne build on it. equals, hashCode and toString walk
 * the metadata words in order and visit only occupied slots. Nothing here writes the arrays, so
 * whatever fills them must keep size, capacityMask and the arrays consistent.
 */
package unnamed

import java.util.NoSuchElementException

abstract class hT0 {
    /**
     * findIndex reads metadata[slotIndex + 1], so the array must hold one long beyond the last
     * group word; the walks below stop at size - 2 for the same reason.
     */
    var metadata: LongArray = emptyGroupMetadata
    var keys: IntArray = emptyIntArray
    var values: IntArray = keys
    var capacityMask: Int = 0
    var size: Int = 0

    /**
     * Returns the slot index holding key, or -1 once a window containing an empty slot yields no
     * match.
     */
    fun findIndex(key: Int): Int {
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        // The low 7 bits of the spread hash are matched against metadata bytes, and the remaining
        // bits pick the starting slot.
        val lowBits = spread and 0x7f
        val mask = capacityMask
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val slotIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            // Builds a 64-bit window of eight consecutive metadata bytes starting at probeOffset,
            // which may span two longs; when shift is 0 the sign-based mask zeroes the first term,
            // because on the JVM shl 64 shifts by 0 and would corrupt the window.
            val group = ((metadata[slotIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or
                (metadata[slotIndex] ushr shift)
            val probe = (lowBits * 72340172838076673L) xor group
            // Each set bit left in matches marks a candidate slot whose byte may equal lowBits;
            // candidates are tried lowest first and only a key comparison confirms one.
            var matches = probe.inv() and (probe - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                // Dividing the trailing-zero count by 8 gives a byte position from 0 to 7; adding
                // probeOffset and masking wraps it into the table.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return index
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return -1
            }
            // The step grows by 8 every round, so with mask 63 and a start of 5 the probe visits
            // 5, 13, 29, 53, then 21.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Throws NoSuchElementException for an absent key instead of returning a sentinel.
     */
    operator fun get(key: Int): Int {
        val index = findIndex(key)
        if (index < 0) {
            throw NoSuchElementException("Cannot find value for key $key")
        }
        return values[index]
    }

    /**
     * Returns -1 for an absent key, so to callers a stored value of -1 looks the same as a missing
     * entry.
     */
    fun getOrMinusOne(key: Int): Int {
        val index = findIndex(key)
        if (index >= 0) {
            return values[index]
        }
        return -1
    }

    /**
     * Equal sizes, plus every entry of this found in other with the same value, make the maps
     * equal whatever their capacity or slot layout.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is hT0) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // Every word but the last covers 8 slots; at i == lastIndex the expression
                    // gives 7, and that shorter pass ends the walk.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // Only slots whose metadata byte is below 128 are read as entries; slot
                        // shifts right one byte per step.
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val otherIndex = other.findIndex(key)
                            if (otherIndex < 0 || values[index] != other.values[otherIndex]) {
                                return false
                            }
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    /**
     * Sums value xor key over occupied slots; addition ignores order, so maps equal under equals
     * hash alike. For example, entries 1=2 and 3=4 give 3 + 7 = 10.
     */
    final override fun hashCode(): Int {
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        var hash = 0
        if (lastIndex >= 0) {
            var i = 0
            hash = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            val keyHash = key.hashCode()
                            hash += value.hashCode() xor keyHash
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    /**
     * Lists entries in slot order, for example {1=2, 3=4}; comparing count with size stops a
     * separator from trailing the last entry.
     */
    final override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val builder = StringBuilder("{")
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            builder.append(key)
                            builder.append("=")
                            builder.append(value)
                            count++
                            if (count < size) {
                                builder.append(", ")
                            }
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return builder.append('}').toString()
    }
}
