package unnamed

/**
 * A fun interface, so a lambda can implement it; the result is an Int.
 */
fun interface Measurer {
    fun measure(
        size: MeasureContext,
        sizes: Long,
        bottomSlotWidth: Int,
        layoutDirection: MeasureDirection
    ): Int
}
