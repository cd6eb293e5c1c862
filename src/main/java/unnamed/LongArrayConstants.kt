/*
 * Holds one shared empty LongArray, created once when the object is first initialized.
 */
package unnamed

object LongArrayConstants {
    @JvmField
    val EMPTY_LONGS: LongArray

    init {
        LongArrayList(0)
        EMPTY_LONGS = LongArray(0)
    }
}
