package unnamed

public open class IntProgression public constructor(
    start: Int,
    endInclusive: Int,
    step: Int
) : Iterable<Int> {

    init {
        // A zero step would never advance. Int.MIN_VALUE is rejected because its negation
        // overflows, and the step is negated for output.
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: Int = start

    public val last: Int = SensitiveDataSheet.progressionLastElement(start, endInclusive, step)

    public val step: Int = step

    final override fun iterator(): IntRangeIterator = IntRangeIterator(first, last, step)

    public override fun equals(other: Any?): Boolean {
        if (other is IntProgression) {
            // All empty progressions are equal whatever their bounds, so hashCode returns -1 for
            // every empty one to stay consistent.
            return (isEmpty() && other.isEmpty()) ||
                    (first == other.first && last == other.last && step == other.step)
        }
        return false
    }

    public override fun hashCode(): Int {
        return if (isEmpty()) -1
        else (31 * (31 * first + last) + step)
    }

    public override fun toString(): String {
        // A negative step is printed as downTo with a positive step, for example "10 downTo 1 step
        // 3".
        return if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"
    }

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
