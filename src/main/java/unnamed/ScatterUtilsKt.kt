package unnamed

import androidx.collection.MutableScatterMap

fun convertSpecialToEmptyAndFullToDeleted(metadata: LongArray, capacity: Int) {
    for (i in 0 until ((capacity + 7) shr 3)) {
        val group = metadata[i]
        val special = group and 0x8080808080808080uL.toLong()
        // Per byte, a byte with its high bit set becomes 0x80 and any other becomes 0xFE. For
        // example, 0x7F+1 gives 0x80, and 0xFF&0xFE gives 0xFE.
        metadata[i] = (special.inv() + (special ushr 7)) and 0xfefefefefefefefeuL.toLong()
    }
    val lastIndex = metadata.lastIndex
    // Keeps the lower seven bytes and forces the top byte to 0xFF.
    metadata[lastIndex - 1] = metadata[lastIndex - 1] and (-1L ushr 8) or
            0xff00000000000000uL.toLong()

    // The last slot mirrors the first group of control bytes
    metadata[lastIndex] = metadata[0]
}

/**
 * For example, 15 gives 14 and 31 gives 28; 7 gives 6 rather than 7.
 */
fun maxSizeForCapacity(capacity: Int) = if (capacity == 7) 6 else capacity - capacity / 8

fun <K, V> createEmptyMap(): MutableScatterMap<K, V> = MutableScatterMap()

/**
 * For example, 0 gives 6, 7 gives 15, and 15 gives 31.
 */
fun nextCapacity(capacity: Int) = if (capacity == 0) 6 else capacity * 2 + 1

@JvmField
val emptyGroup = longArrayOf(
    -9187201950435737345L,
    -1L
)

private val EmptyScatterMap = MutableScatterMap<Any?, Any?>(0)

// Finds the first slot in [startOffset, endOffset) whose control byte is 0x80,
// or -1 if there is none.
fun findFirstEmpty(metadata: LongArray, startOffset: Int, endOffset: Int): Int {
    for (i in startOffset until endOffset) {
        // metadata[i shr 3] is the long that holds the control byte of slot i
        if (((metadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) == 0x80L) {
            return i
        }
    }
    return -1
}

/**
 * For example, 5 gives 7; zero and negative values give 0.
 */
val Int.highestOneBitMask: Int
    get() = if (this > 0) {
        -1 ushr countLeadingZeroBits()
    } else {
        0
    }

/**
 * Inverse of maxSizeForCapacity: 14 gives 15, 28 gives 31, 7 gives 8, and 0 gives 0.
 */
fun capacityForMaxSize(maxSize: Int): Int {
    return if (maxSize == 7) {
        8
    } else {
        (maxSize + (maxSize - 1) / 7)
    }
}
