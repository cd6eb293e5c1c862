/*
 * A base ValueSource whose count is always 0 and can't be overridden.
 */
package unnamed

abstract class NoOpSource : ValueSource {
    final override fun count(): Int = 0
}
