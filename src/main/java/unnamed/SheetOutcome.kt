/*
 * Sealed outcome hierarchy with Idle as a stateless singleton case.
 */
package unnamed

sealed class SheetOutcome : OutcomeBase() {
    object Idle : SheetOutcome()
}
