/*
 * Enumerates two completion states: completed and not yet completed.
 */
package unnamed

enum class CompletionState2() {
    COMPLETED,
    NOT_COMPLETED,
}
