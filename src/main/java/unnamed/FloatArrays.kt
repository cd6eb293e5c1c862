package unnamed

public object FloatArrays {
    init {
        // A zero-capacity table is built here and then dropped.
        val table: FloatTable = MutableFloatTable()
        val requested = TableSizes.capacityFor(0)
        // A zero request keeps capacity zero, and any nonzero request gets at least 7 slots.
        val capacity = if (requested > 0) Math.max(7, TableSizes.roundUpCapacity(requested)) else 0
        table.capacity = capacity
        val metadata: LongArray
        if (capacity == 0) {
            metadata = TableSizes.EMPTY_METADATA
        } else {
            // One metadata byte per slot plus 8, rounded to whole longs: capacity 7 gives
            // (7+15)&~7 = 16 bytes, so 2 longs.
            metadata = LongArray((capacity + 15 and 7.inv()) shr 3)
            TableArrays.fillEmpty(metadata)
        }
        table.metadata = metadata
        // Sets the metadata byte at index capacity to 0xFF
        val index = capacity shr 3
        val bits = 255L shl ((capacity and 7) shl 3)
        metadata[index] = metadata[index] and bits.inv() or bits
        table.elements = FloatArray(capacity)
    }

    @JvmField
    public val EMPTY: FloatArray = FloatArray(0)
}
