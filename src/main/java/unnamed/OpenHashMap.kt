/*
 * Maps keys to Int values in an open-addressed table with parallel key and value arrays, where
 * each slot has one metadata byte, packed eight per Long. A lookup hashes the key, uses seven bits
 * as a byte tag and the rest as a start slot, then scans eight slots at once with word-wide bit
 * tricks. equals, hashCode and toString walk the metadata the same way, visiting only bytes below
 * 128, which mark filled slots.
 */
package unnamed

internal abstract class OpenHashMap<K> {
    var metadata: LongArray = ScatterUtils.emptyGroup
        protected set
    var keys: Array<Any?> = StringResourcesKt.emptyObjects
        protected set
    var values: IntArray = IntArrays.empty
        protected set

    var size: Int = 0
        protected set

    protected var mask: Int = 0

    // Probes groups of 8 metadata bytes for slots whose low 7 hash bits match
    fun findIndex(k: K): Int {
        var probeIndex = 0
        // Multiplying spreads the hash bits, and the xor folds the low bits into the top. The low
        // 7 bits become the tag compared against metadata, and the rest pick the first slot.
        val hashCode = (k?.hashCode() ?: 0) * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val hash1 = hash and 0x7F
        var probeOffset = hash ushr 7

        val _metadata = metadata

        while (true) {
            val index = probeOffset and mask
            val offset = index shr 3
            val bitOffset = (index and 7) shl 3
            // Reads the eight metadata bytes starting at slot index, even when they straddle two
            // Longs. For index 13, offset is 1 and bitOffset is 40, so bytes 5–7 of metadata[1]
            // fill the low end and metadata[2] fills the rest. When bitOffset is 0, the sign mask
            // zeroes the second term, because a shift by 64 would not clear it.
            val g = ((_metadata[offset + 1] shl (64 - bitOffset)) and ((-bitOffset.toLong()) shr 63)) or
                (_metadata[offset] ushr bitOffset)
            val m = (hash1 * 0x0101010101010101L) xor g
            // XOR with the repeated tag turns matching bytes into zero, and this expression sets
            // the top bit of each zero byte. The key comparison below confirms each candidate.
            var match = m.inv() and (m - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                // Trailing zeros divided by 8 give the byte position within the group, wrapped by
                // mask.
                val keyIndex = ((match.countTrailingZeroBits() shr 3) + index) and mask
                if (keys[keyIndex] == k) return keyIndex
                match = match and (match - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((g and (g.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return -1
            // The step grows by 8 each round, so successive groups start further apart.
            probeIndex += 8
            probeOffset = index + probeIndex
        }
    }

    operator fun get(k: K): Int {
        val index = findIndex(k)
        if (index >= 0) return values[index]
        throw NoSuchElementException("There is no key $k in the map")
    }

    /**
     * External equality using content.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenHashMap<*>) return false
        if (other.size != this.size) return false
        @Suppress("UNCHECKED_CAST")
        val otherMap = other as OpenHashMap<Any?>

        // Cache iteration variables
        val the_keys = keys
        val the_values = values
        val the_metadata = metadata
        // The final Long is never scanned, and in the last scanned one only 7 bytes are read. With
        // metadata size 3, lastIndex is 1, so group 0 reads 8 bytes and group 1 reads 7.
        val lastIndex = the_metadata.size - 2
        iterateGroups@ for (i in 0..lastIndex) {
            var g = the_metadata[i]
            // A group is skipped when every byte has its top bit set and its lowest bit clear,
            // since then none is a filled slot.
            if (((g.inv() shl 7) and g and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val shift = 8 - ((i - lastIndex).inv() ushr 31)
                for (s in 0 until shift) {
                    val v = g and 0xFFL
                    if (v < 128L) {
                        val index = (i shl 3) + s
                        val key = the_keys[index]
                        val otherIndex = otherMap.findIndex(key)
                        // Sizes already match, so finding every entry of this map in the other
                        // with the same value is enough.
                        if (otherIndex < 0 || the_values[index] != otherMap.values[otherIndex]) return false
                    }
                    g = g shr 8
                }
                if (shift != 8) break@iterateGroups
            }
        }
        return true
    }

    /**
     * External hash code using content.
     */
    override fun hashCode(): Int {
        var result = 0

        val the_keys = keys
        val the_values = values
        val the_metadata = metadata
        val lastIndex = the_metadata.size - 2
        iterateGroups@ for (i in 0..lastIndex) {
            var g = the_metadata[i]
            if (((g.inv() shl 7) and g and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val shift = 8 - ((i - lastIndex).inv() ushr 31)
                for (s in 0 until shift) {
                    val v = g and 0xFFL
                    if (v < 128L) {
                        val index = (i shl 3) + s
                        val key = the_keys[index]
                        val value = the_values[index]

                        val keyHash = key?.hashCode() ?: 0
                        // Summing key-hash xor value-hash makes the result independent of slot
                        // order, so equal maps with different layouts agree.
                        result += keyHash xor (value).hashCode()
                    }
                    g = g shr 8
                }
                if (shift != 8) break@iterateGroups
            }
        }
        return result
    }

    override fun toString(): String = buildString {
        // Returns from toString itself, leaving the builder unused.
        if (size == 0) return "{}"
        append('{')
        var written = 0

        val the_keys = keys
        val the_values = values
        val the_metadata = metadata
        val lastIndex = the_metadata.size - 2
        iterateGroups@ for (i in 0..lastIndex) {
            var g = the_metadata[i]
            if (((g.inv() shl 7) and g and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val shift = 8 - ((i - lastIndex).inv() ushr 31)
                for (s in 0 until shift) {
                    val v = g and 0xFFL
                    if (v < 128L) {
                        val index = (i shl 3) + s
                        val key = the_keys[index]
                        val value = the_values[index]

                        // A map holding itself as a key prints as (this) instead of recursing.
                        append(if (key === this@OpenHashMap) "(this)" else key)
                        append('=')
                        append(value)
                        written++

                        if (written < size) append(',').append(' ')
                    }
                    g = g shr 8
                }
                if (shift != 8) break@iterateGroups
            }
        }
        append('}')
    }
}
