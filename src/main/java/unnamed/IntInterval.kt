package unnamed

/**
 * A range of values of type `Int`.
 */
public class IntInterval(
    /** The first element of the range. */
    start: Int,
    /** The last element of the range. */
    endInclusive: Int,
    /** The step between elements. */
    step: Int,
) : IntStepRange(start, endInclusive, step), FloatRangeBounds<Int> {

    /**
     * An interval is empty when first exceeds last; EMPTY uses 1..0.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * Only the bounds are checked; the step is never considered.
     */
    fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * All empty intervals are equal and hash to -1, whatever their bounds; step is ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is IntInterval && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Int. */
        @JvmField
        public val EMPTY: IntInterval = IntInterval(1, 0, 1)
    }
}
