/*
 * Holds a current progress value and its float range, with equality and hashing over both.
 */
package unnamed

class ProgressBarRangeInfo(val current: Float, val range: ClosedFloatingPointRange<Float>) {
    init {
        // Without this check, two instances with a NaN current would never compare equal, because
        // != treats NaN as unequal to itself.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        return range == other.range
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        // steps is always 0
        return 31 * result
    }

    override fun toString(): String = "ProgressBarRangeInfo(current=$current, range=$range, steps=0)"

    companion object {
        /**
         * Default has current 0 and the one-point range 0f..0f.
         */
        val Default = ProgressBarRangeInfo(0f, 0f..0f)
    }
}
