/*
 * Module-internal enum with exactly two constants, Restart and Reverse.
 */
package unnamed

internal enum class ReplayMode {
    Restart,
    Reverse
}
