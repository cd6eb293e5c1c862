package unnamed

/**
 * Float bounds of a range over comparable values.
 */
interface FloatRangeBounds<T : Comparable<T>> {
    /**
     * Either bound may be null, so callers must handle a missing side.
     */
    fun lowerBound(): Float?

    fun upperBound(): Float?
}
