/*
 * Forwards the focusable node, with a null second argument, to one call.
 */
package unnamed

public suspend fun FocusEventSuspendLambda(focusableNode: FocusableNode) {
    sc.g(focusableNode, null)
}
