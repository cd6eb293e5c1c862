/*
 * Looks up Long keys in open-addressed slots: metadata packs one control byte per slot, eight per
 * Long, and keys and values are parallel arrays indexed by slot number. containsKey and get hash
 * the key into a 7-bit tag and a start slot, then scan groups of eight control bytes until the key
 * or an empty slot turns up. equals, hashCode and toString instead walk every metadata word and
 * visit occupied slots only. The class declares no code that writes its fields, so whatever fills
 * them must keep the arrays, size and mask in step.
 */
package unnamed

abstract class LongKeyMap<V> {
    /**
     * Slot n's control byte sits in word n shr 3 at bit (n and 7) shl 3; group reads also load the
     * word after that one.
     */
    @JvmField
    internal var metadata: LongArray = ScatterUtilsKt.emptyGroup

    @JvmField
    internal var keys: LongArray = LongArrayConstants.EMPTY_LONGS

    /**
     * A slot may hold null as a real value, which get cannot tell apart from a missing key.
     */
    @JvmField
    internal var values: Array<Any?> = StringResourcesKt.emptyObjects

    /**
     * equals compares it first, and toString uses it to decide where the commas go.
     */
    @PublishedApi
    @JvmField
    internal var size: Int = 0

    /**
     * Every slot index is wrapped with "and mask"; with the default 0, every probe starts at slot
     * 0.
     */
    @JvmField
    internal var mask = 0

    fun containsKey(key: Long): Boolean {
        // Open addressing over groups of 8 control bytes; the low 7 hash bits tag each slot.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = mask
        // The bits above the 7-bit tag pick the first slot.
        var probeIndex = (spread ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = metadata
            val slotOffset = probeIndex shr 3
            val bitOffset = (probeIndex and 7) shl 3
            // Reads the eight control bytes starting at probeIndex even when they straddle two
            // words. For example, probeIndex 13 gives slotOffset 1 and bitOffset 40, so the bytes
            // come from metadata[1] ushr 40 and metadata[2] shl 24. When bitOffset is 0, shl 64
            // shifts by 0 on the JVM, so the final mask zeroes that half.
            val group = (metadata[slotOffset] ushr bitOffset) or
                ((metadata[slotOffset + 1] shl (64 - bitOffset)) and (-(bitOffset.toLong()) shr 63))
            val matchValue = (h2 * 72340172838076673L) xor group
            // Each set bit marks a byte that may carry the tag; a false hit only costs the key
            // comparison below.
            var matches = matchValue.inv() and (matchValue - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // The lowest hit's byte position is added to probeIndex; for example, byte 3 with
                // probeIndex 13 gives slot 16 before masking.
                val keyIndex = ((matches.countTrailingZeroBits() shr 3) + probeIndex) and mask
                if (keys[keyIndex] == key) {
                    return true
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // Each miss moves 8 slots further than the last, so groups start at p, p+8, p+24, p+48
            // and so on. The loop exits only on a hit or an empty slot.
            probeOffset += 8
            probeIndex = (probeIndex + probeOffset) and mask
        }
    }

    /**
     * Uses the same probe as containsKey, and returns null both for a missing key and for a key
     * stored with null.
     */
    operator fun get(key: Long): V? {
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = mask
        var probeIndex = (spread ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = metadata
            val slotOffset = probeIndex shr 3
            val bitOffset = (probeIndex and 7) shl 3
            val group = (metadata[slotOffset] ushr bitOffset) or
                ((metadata[slotOffset + 1] shl (64 - bitOffset)) and (-(bitOffset.toLong()) shr 63))
            val matchValue = (h2 * 72340172838076673L) xor group
            var matches = matchValue.inv() and (matchValue - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val keyIndex = ((matches.countTrailingZeroBits() shr 3) + probeIndex) and mask
                if (keys[keyIndex] == key) {
                    @Suppress("UNCHECKED_CAST")
                    return values[keyIndex] as V
                }
                matches = matches and (matches - 1L)
            }
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }
            probeOffset += 8
            probeIndex = (probeIndex + probeOffset) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongKeyMap<*>) return false
        if (other.size != size) return false
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // This is 8 for every word except the last one scanned, where (i -
                // lastIndex).inv() is -1 and the count drops to 7.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A control byte below 0x80 marks an occupied slot.
                    if ((slot and 0xffL) < 128L) {
                        // Word i, byte j maps to slot i*8 + j; for example, word 2, byte 5 is slot
                        // 21.
                        val keyIndex = (i shl 3) + j
                        val key = keys[keyIndex]
                        val value = values[keyIndex]
                        if (value == null) {
                            // A null value matches only if other really holds the key, since get
                            // also returns null for absent keys.
                            if (other[key] != null || !other.containsKey(key)) {
                                return false
                            }
                        } else if (value != other[key]) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return true
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var hashCode = 0
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xffL) < 128L) {
                        val keyIndex = (i shl 3) + j
                        val key = keys[keyIndex]
                        val value = values[keyIndex]
                        // Summing makes the result independent of slot order, so equal maps laid
                        // out differently hash alike; overflow wraps.
                        hashCode += key.hashCode() xor (value?.hashCode() ?: 0)
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return hashCode
            }
        }
        return hashCode
    }

    override fun toString(): String {
        if (size == 0) return "{}"
        val s = StringBuilder().append('{')
        var count = 0
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xffL) < 128L) {
                        val keyIndex = (i shl 3) + j
                        val key = keys[keyIndex]
                        val value = values[keyIndex]
                        // Printing the map itself as "(this)" keeps append from recursing into
                        // this toString.
                        s.append(key).append("=").append(if (value === this) "(this)" else value)
                        count++
                        if (count < size) {
                            s.append(", ")
                        }
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) break
            }
        }
        return s.append('}').toString()
    }
}
