/*
 * Timing option with two values: Immediately or OnIterationFinish.
 */
package unnamed

enum class UpdateTiming {
    Immediately,
    OnIterationFinish
}
