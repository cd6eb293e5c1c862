package unnamed

/** Holds an index and an offset as observable state, with a range state that follows the index. */
class DualIndexTracker(index: Int, offset: Int) {

    @JvmField
    var handled: Boolean = false

    @JvmField
    var lastKey: Any? = null

    @JvmField
    val indexState: aH1 = Dr2.f(index)

    @JvmField
    val offsetState: aH1 = Dr2.f(offset)

    @JvmField
    val rangeState: z01 = z01(index, 30, 100)

    /**
     * A negative index throws IllegalArgumentException before any state changes. The range is
     * moved with every new index.
     */
    fun update(index: Int, offset: Int) {
        require(index >= 0.0f) { "Index should be non-negative ($index)" }
        indexState.l(index)
        rangeState.d(index)
        offsetState.l(offset)
    }
}
