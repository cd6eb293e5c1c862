package unnamed

/** The steps of a generated data-class hashCode. */
object HashUtils {
    /** [acc] with [value]'s hash added, times [multiplier]. */
    @JvmStatic
    fun combine(value: Int, acc: Int, multiplier: Int): Int = (acc + Integer.hashCode(value)) * multiplier
}
