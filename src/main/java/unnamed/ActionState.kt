/*
 * Sealed set of action states, with Idle as a stateless object case.
 */
package unnamed

sealed class ActionState {

    object Idle : ActionState()
}
