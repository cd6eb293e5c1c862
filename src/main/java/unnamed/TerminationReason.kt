/*
 * Tells apart two ways a process can end: reaching a bound, or finishing.
 */
package unnamed

enum class TerminationReason {
    BoundReached,
    Finished
}
