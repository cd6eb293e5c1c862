/*
 * Sizes an open-addressing set of longs whose metadata holds one byte per slot, packed eight to a
 * Long. findSlot scans eight of those bytes at a time, and it relies on allocate having set mask
 * and metadata.
 */
package unnamed

internal class LongSet (initialCapacity: Int) : LongHashSet() {
    var growthLeft = 0

    init {
        require(initialCapacity >= 0) { "Capacity must be a positive value." }
        allocate(capacityForMaxSize(initialCapacity))
    }

    fun allocate(capacity: Int) {
        mask = if (capacity > 0) {
            maxOf(
                7,
                capacity.takeHighestOneBitMask()
            )
        } else {
            0
        }

        // For example, mask 7 gives (7 + 15) and ~7 = 16, which shifts down to 2 Longs; the extra
        // Long lets findSlot read metadata[bytePos + 1] without going out of range.
        this.metadata = if (mask == 0) Empty else LongArray((mask + 15) and 7.inv() shr 3).also {
            it.fillEmpty()
        }

        // Set the metadata byte right after the last slot to 0xFF
        val sentinelIndex = mask shr 3
        // With mask 7, index 0 and shift 56 set the top byte of metadata[0]; that byte has its
        // lowest bit set, so findSlot never picks it.
        val sentinelBits = 255L shl ((mask and 7) shl 3)
        metadata[sentinelIndex] = metadata[sentinelIndex] and sentinelBits.inv() or sentinelBits

        growthLeft =
            maxSizeForCapacity(this.mask) - this.size
        elements = LongArray(mask)
    }

    fun findSlot(hash: Int): Int {
        var entry = hash and mask
        var probeIndex = 0

        while (true) {
            val bytePos = entry shr 3
            val bitPos = (entry and 7) shl 3
            val lo = metadata[bytePos] ushr bitPos
            // When bitPos is 0, a shift by 64 acts as a shift by 0 on the JVM, so the sign mask
            // zeroes hi in that case.
            val hi = (metadata[bytePos + 1] shl (64 - bitPos)) and (-bitPos.toLong() shr 63)
            val word = lo or hi
            // Keeps bit 7 of each byte whose top bit is set and lowest bit is clear; the trailing
            // zeros divided by 8 give that byte's offset.
            val m = word and (word.inv() shl 7) and 0x8080808080808080UL.toLong()

            if (m != 0L) {
                return (entry + (m.countTrailingZeroBits() shr 3)) and mask
            }
            probeIndex += 8
            entry = (entry + probeIndex) and mask
        }
    }
}
