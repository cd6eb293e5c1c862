package unnamed

abstract class LabelHolder2 {

    lateinit var text: String
    /**
     * One shared array; each getRange call overwrites what earlier callers received.
     */
    private val buffer = IntArray(2)

    // Returns the shared buffer filled with the range, or null for an empty or invalid range.
    fun getRange(start: Int, end: Int): IntArray? {
        // A start above end still passes and is returned as is.
        if (start < 0 || end < 0) return null
        if (start == end) return null
        buffer[0] = start
        buffer[1] = end
        return buffer
    }

    abstract fun computeRange(offset: Int): IntArray?

    abstract fun computeBounds(offset: Int): IntArray?
}
