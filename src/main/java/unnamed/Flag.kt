/*
 * Wraps a single read-only Boolean named enabled.
 */
package unnamed

class Flag(val enabled: Boolean)
