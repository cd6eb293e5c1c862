/*
 * Declares a single method that returns a Long on demand.
 */
package unnamed

interface ValueProvider {
    fun getValue(): Long
}
