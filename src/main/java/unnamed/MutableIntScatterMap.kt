/*
 * Int-keyed open-addressing hash map that keeps one control byte per slot in metadata, eight to a
 * Long, and tests eight slots per step with bit tricks. A byte below 128 marks a full slot and
 * holds the key's low seven hash bits; 128 means empty, 254 removed and 255 is the sentinel at
 * index mask. Copies of the first bytes follow the sentinel, so a group read near the end needs no
 * wrap. findInsertIndex finds the key or claims a slot, growing or rehashing when growthLeft
 * reaches 0. put, remove and clear keep size, growthLeft and those copies in step.
 */
package unnamed

import java.lang.Long.numberOfTrailingZeros

class MutableIntScatterMap<V>(
    capacity: Int = 6,
) : ScatterMap2<V>() {

    /**
     * Inserts still allowed before a resize; claiming an empty slot uses one up, reusing a removed
     * slot does not.
     */
    private var growthLeft = 0

    init {
        if (capacity < 0) {
            throwIllegalArgument("Capacity must be a positive value.")
        }
        initStorage(capacity.maxCapacityFor)
    }

    fun clear() {
        size = 0
        val newMeta = metadata
        // A zero-capacity map shares emptyGroup, which is left untouched.
        if (newMeta !== emptyGroup) {
            newMeta.fillMetadata()
            val meta = metadata
            // Rewrites the 255 sentinel at index mask; for example, mask 15 puts it in byte 7 of
            // word 1.
            val bucket = mask shr 3
            val sentinel = 0xFFL shl ((mask and 7) shl 3)
            meta[bucket] = (meta[bucket] and sentinel.inv()) or sentinel
        }
        // Drops every value reference; keys are left in place.
        values.fill(null, 0, mask)
        // size is 0 here, so growthLeft returns to the full load limit for this capacity.
        growthLeft = capacityForMaxSize(mask) - size
    }

    /**
     * Serves new and existing keys alike: findInsertIndex returns the key's current slot when it
     * is present, so the old value is overwritten.
     */
    inline fun put(key: Int, value: V) {
        val index = findInsertIndex(key)
        keys[index] = key
        values[index] = value
    }

    fun findInsertIndex(key: Int): Int {
        // Scrambles the key, since an Int's hashCode is the Int itself. The 25 bits left after
        // ushr 7 choose the first probe slot, and the low 7 bits become the control byte; key 0
        // gives 0 for both.
        val hash = key.hashCode() * -862048943
        val hash1 = hash xor (hash shl 16)
        val msb = (hash1 ushr 7)
        val lsb = hash1 and 0x7F
        val mask = mask
        var index: Int = msb and mask
        var probeOffset = 0
        while (true) {
            val bitmask0 = metadata
            val bucket = index shr 3
            val slot = (index and 0x7) shl 3
            val lo = bitmask0[bucket].ushr(slot)
            // The eight bytes starting at index can straddle two words. When slot is 0, a shift by
            // 64 acts as a shift by 0 on the JVM, so the mask (-slot) shr 63, which is 0 then and
            // all ones otherwise, drops the second word.
            val hi = (bitmask0[bucket + 1] shl (64 - slot)) and (-slot).toLong().shr(63)
            val bitmask = lo or hi
            // Bytes of the group that equal the low hash bits get their high bit set
            val match = bitmask xor (lsb * 0x0101010101010101L)
            // This test can flag false candidates, so each one is confirmed by comparing keys
            // below.
            var m: Long = match.inv() and (match - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (m != 0L) {
                // Byte offset of the lowest flagged byte; for example, 23 trailing zeros give byte
                // 2.
                val off = numberOfTrailingZeros(m) shr 3
                val insertIndex = (index + off) and mask
                if (keys[insertIndex] == key) {
                    return insertIndex
                }
                // Clears the lowest set bit to move to the next candidate.
                m = m and (m - 1)
            }

            // The group has an empty slot, so the key is not in the map
            if (((bitmask.inv() shl 6) and bitmask and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // Only a byte of exactly 128 passes the test above, because it needs the high bit
                // set and bit 1 clear, which 254 and 255 lack. The new slot is the first empty or
                // removed one on the key's probe path.
                var insertIndex = findEmptySlot(msb)
                // Reusing a removed slot (254) needs no free capacity, so no resize happens even
                // when growthLeft is 0.
                val isDeleted = ((metadata[insertIndex shr 3] shr ((insertIndex and 7) shl 3)) and 0xFFL) == 254L
                if (growthLeft == 0 && !isDeleted) {
                    val newCapacity = this.mask
                    // Rehashes in place when there are more than eight slots and at most 25/32 of
                    // them hold keys. With mask 15, size 11 gives 352 <= 375 and stays, while size
                    // 12 gives 384 > 375 and grows; a seven-slot table always grows.
                    if (newCapacity > 8 && ((size * 32L).toULong() <= (newCapacity * 25L).toULong())) {
                        // Rehash in place to reclaim deleted slots
                        val oldMeta = metadata
                        val oldKeys = keys
                        val oldValues = values
                        // From here on, 128 marks a free slot and 254 an entry still waiting to be
                        // placed, as the when below treats them.
                        convertSpecialToEmptyAndFullToDeleted(oldMeta, newCapacity)
                        var i = 0
                        var lastEmptyIndex = -1

                        while (i != newCapacity) {
                            val metaBucket = i shr 3
                            val metaSlot = (i and 0x7) shl 3
                            val status = (oldMeta[metaBucket] shr metaSlot) and 0xFFL
                            when (status) {
                                // Remembered as scratch space for swapping two entries that both
                                // need moving.
                                128L -> {
                                    lastEmptyIndex = i
                                }

                                254L -> {
                                    val origHash = oldKeys[i].hashCode() * -862048943
                                    val origMixedHash = origHash xor (origHash shl 16)
                                    val origMsb = (origMixedHash ushr 7)
                                    val targetIndex = findEmptySlot(origMsb)

                                    val probeStart = origMsb and newCapacity
                                    val delta = (i - probeStart) and newCapacity
                                    val newDelta = (targetIndex - probeStart) and newCapacity
                                    val tmp = (origMixedHash and 0x7F).toLong()
                                    // If the current slot and the target fall in the same
                                    // eight-slot group counted from the probe start, the entry
                                    // stays and gets its hash byte back. For example, probe start
                                    // 3, i 5 and target 9 give deltas 2 and 6, both in group 0.
                                    if (delta / 8 == newDelta / 8) {
                                        oldMeta[metaBucket] =
                                            (oldMeta[metaBucket] and (0xFFL shl metaSlot).inv()) or (tmp shl metaSlot)
                                    } else {
                                        val destBucket = targetIndex shr 3
                                        val destCtrl = oldMeta[destBucket]
                                        val destSlot = (targetIndex and 0x7) shl 3

                                        // The target is free: move the entry there and free its
                                        // old slot, which then becomes the scratch slot.
                                        if (((destCtrl shr destSlot) and 0xFFL) == 128L) {
                                            oldMeta[destBucket] =
                                                ((0xFFL shl destSlot).inv() and destCtrl) or (tmp shl destSlot)
                                            oldMeta[metaBucket] =
                                                (oldMeta[metaBucket] and (0xFFL shl metaSlot).inv()) or (128L shl metaSlot)
                                            oldKeys[targetIndex] = oldKeys[i]
                                            oldKeys[i] = 0
                                            oldValues[targetIndex] = oldValues[i]
                                            oldValues[i] = null
                                            lastEmptyIndex = i
                                        } else {
                                            // The target holds another entry still to be placed:
                                            // swap the two through the scratch slot, then i--
                                            // makes the loop revisit slot i, which now holds the
                                            // other entry.
                                            oldMeta[destBucket] =
                                                (tmp shl destSlot) or ((0xFFL shl destSlot).inv() and destCtrl)
                                            if (lastEmptyIndex == -1) {
                                                lastEmptyIndex = findFirstEmpty(oldMeta, i + 1, newCapacity)
                                            }

                                            oldKeys[lastEmptyIndex] = oldKeys[targetIndex]
                                            oldKeys[targetIndex] = oldKeys[i]
                                            oldKeys[i] = oldKeys[lastEmptyIndex]
                                            oldValues[lastEmptyIndex] = oldValues[targetIndex]
                                            oldValues[targetIndex] = oldValues[i]
                                            oldValues[i] = oldValues[lastEmptyIndex]
                                            i--
                                        }
                                    }

                                    // Refresh the cloned first group in the last word
                                    oldMeta[oldMeta.size - 1] =
                                        (oldMeta[0] and 0x00FF_FFFF_FFFF_FFFFL) or Long.MIN_VALUE
                                }
                            }
                            ++i
                        }
                        // No removed slots remain, so growthLeft is recomputed from size alone.
                        growthLeft = capacityForMaxSize(this.mask) - size
                    } else {
                        val newCapacity = nextCapacity(this.mask)
                        val oldMetadata = metadata
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = this.mask
                        // Replaces metadata, keys and values; the old arrays survive in the locals
                        // above.
                        initStorage(newCapacity)

                        val newMetadata = metadata
                        val newKeys = keys
                        val newValues = values
                        val newCapacity2 = this.mask

                        for (i in 0..<oldCapacity) {
                            // Only full slots (byte below 128) are copied, so removed slots
                            // disappear in the grow.
                            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 0x80L) {
                                val key = oldKeys[i]
                                val hash = key.hashCode() * -862048943
                                val hash1 = hash xor (hash shl 16)
                                val msb = (hash1 ushr 7)
                                // No key comparison is needed: keys in the old table are distinct,
                                // so each goes to the first free slot on its new probe path.
                                val insertIndex = findEmptySlot(msb)

                                val bucket = insertIndex shr 3
                                val slot = (insertIndex and 0x7) shl 3
                                // Position of the copied control byte: with capacity 15, slot 2
                                // maps to 18, just past the sentinel, and slot 10 maps to itself.
                                val index = ((insertIndex - 7) and newCapacity2) + (newCapacity2 and 0x7)
                                val tmp = ((hash1 and 0x7F).toLong() shl slot) or
                                        (newMetadata[bucket] and (0xFFL shl slot).inv())
                                newMetadata[bucket] = tmp
                                newMetadata[index shr 3] = tmp
                                newKeys[insertIndex] = key
                                newValues[insertIndex] = oldValues[i]
                            }
                        }
                    }
                    // The arrays changed, so the slot is searched again.
                    insertIndex = findEmptySlot(msb)
                }

                // Only a slot that was empty (128) uses up growthLeft.
                size++
                growthLeft -= if (((metadata[insertIndex shr 3] shr ((insertIndex and 7) shl 3)) and 0xFFL) == 128L) 1 else 0

                val meta = metadata
                val capacity = this.mask
                val bucket = insertIndex shr 3
                val slot = (insertIndex and 0x7) shl 3
                val index = ((insertIndex - 7) and capacity) + (capacity and 0x7)
                // Writes the key's low seven hash bits as the control byte, marking the slot full,
                // and stores the updated word at the copy position too.
                val tmp = (lsb.toLong() shl slot) or (meta[bucket] and (0xFFL shl slot).inv())
                meta[bucket] = tmp
                meta[index shr 3] = tmp

                return insertIndex
            }

            // Steps grow by 8 each round: from index 3 with mask 63, groups start at 3, 11, 27 and
            // 51, then at 83 and 63 = 19.
            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }

    /**
     * Returns the first empty or removed slot on the probe path that starts at hash1 and mask. It
     * never returns a full slot, and it keeps probing until such a slot turns up.
     */
    fun findEmptySlot(hash1: Int): Int {
        val mask = mask
        var index = hash1 and mask
        var probeOffset = 0
        while (true) {
            val meta = metadata
            val bucket = index shr 3
            val slot = (index and 0x7) shl 3
            val group = (meta[bucket] ushr slot) or ((meta[bucket + 1] shl (64 - slot)) and (-slot).toLong().shr(63))
            // High bit set for every empty or deleted byte
            val bitmask = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            // The sentinel 255 fails because its lowest bit is set, and full bytes fail because
            // their high bit is clear; 0x80 and 0xFE pass.
            if (bitmask != 0L) {
                // Trailing zeros divided by 8 give the byte offset of the first free slot in the
                // group.
                return (index + (numberOfTrailingZeros(bitmask) shr 3)) and mask
            }
            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }

    private fun initStorage(capacity: Int) {
        // mask is both the slot count and the wrap mask: a positive capacity gets at least 7 slots
        // and 0 gets none. Wrapping with and mask reaches every slot only when mask is one less
        // than a power of two.
        mask = if (capacity > 0) maxOf(capacity.maxIndexForCapacity(), 7) else 0

        metadata = if (mask == 0) {
            emptyGroup
        } else {
            // Words for the slots, the sentinel and the copied bytes, rounded up: mask 7 gives (7
            // + 15) and -8 = 16 bytes, which is 2 words.
            LongArray(((mask + 15) and 7.inv()) shr 3).also { it.fillMetadata() }
        }

        val meta = metadata
        val bucket = (mask shr 3)
        val sentinel = 0xFFL shl ((mask and 7) shl 3)
        meta[bucket] = (meta[bucket] and sentinel.inv()) or sentinel
        // Uses the current size, so during a grow the entries about to be copied back are already
        // counted.
        growthLeft = capacityForMaxSize(mask) - size
        keys = IntArray(mask)
        values = arrayOfNulls<Any?>(mask)
    }

    /**
     * Uses the same probe as findInsertIndex. On a match it decrements size, marks the slot 254
     * rather than empty so keys further along the probe path stay reachable, nulls the value and
     * returns it. It returns null once a group with an empty slot is reached. growthLeft is not
     * given back; the removed slot is reused by a later insert or cleared by an in-place rehash.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun remove(key: Int): V? {
        val hash = key.hashCode() * -862048943
        val hash1 = hash xor (hash shl 16)
        val msb = (hash1 ushr 7)
        val lsb = hash1 and 0x7F

        val mask = mask
        var index: Int = msb and mask
        var probeOffset = 0
        while (true) {
            val bitmask0 = metadata
            val bucket = index shr 3
            val slot = (index and 7) shl 3
            val lo = (bitmask0[bucket].ushr(slot))
            val hi = (bitmask0[bucket + 1] shl (64 - slot)) and ((-slot).toLong().shr(63))
            val bitmask = lo or hi

            val match = (lsb * 0x0101010101010101L) xor bitmask
            var m = match.inv() and (match - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (m != 0L) {
                val removeIndex = (index + (numberOfTrailingZeros(m) shr 3)) and mask
                val removeKey = keys[removeIndex]
                if (removeKey == key) {
                    size--
                    run {
                        val meta = metadata
                        val capacity = this.mask
                        val removeBucket = removeIndex shr 3
                        val removeSlot = (removeIndex and 7) shl 3
                        val cloneIndex = ((removeIndex - 7) and capacity) + (capacity and 7)
                        val tmp = (meta[removeBucket] and (0xFFL shl removeSlot).inv()) or (254L shl removeSlot)
                        meta[removeBucket] = tmp
                        meta[cloneIndex shr 3] = tmp
                    }
                    val oldValue = values[removeIndex] as V
                    values[removeIndex] = null
                    return oldValue
                }
                m = m and (m - 1)
            }

            // Same empty-byte test as in findInsertIndex: an empty byte ends the probe path, so
            // the key is absent.
            if ((bitmask and (bitmask.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }

            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }
}
