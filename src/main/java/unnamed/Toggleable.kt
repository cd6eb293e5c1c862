/*
 * Exposes one read-only Boolean, isEnabled, for implementing types.
 */
package unnamed

interface Toggleable {
    val isEnabled: Boolean
}
