package unnamed

/**
 * Supplies a value on demand; get may return null.
 */
interface MoodObj {
    fun get(): Any?
}
