/*
 * Contract for values that can reduce themselves to another Reducible.
 */
package unnamed

interface Reducible {
    fun reduce(): Reducible
}
