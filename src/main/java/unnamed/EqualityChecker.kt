/*
 * Decides whether a previous value and a new one count as the same.
 */
package unnamed

fun interface EqualityChecker<T> {
    fun isSame(previous: T, new: T): Boolean
}
