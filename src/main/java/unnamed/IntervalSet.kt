/*
 * Keeps intervals in a vector that starts with 16 empty slots. Each interval is checked on
 * creation to have a non-negative start and an end not before it.
 */
package unnamed

class IntervalSet {

    @JvmField
    val intervals = ArrayVector<Interval>(arrayOfNulls(16))

    data class Interval(
        val start: Int,
        val end: Int
    ) {
        init {
            require(start >= 0) { "negative start index" }
            // An end equal to the start passes, so for example (3, 3) is valid.
            require(end >= start) { "end index greater than start" }
        }
    }
}
