/*
 * Runs the input session inside its own coroutine scope, so its child coroutines are confined
 * there. It never returns normally.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun startInputCoroutine(
    adapter: StateCopier?,
    session: TextInputSession,
    inputNode: TextInputModifier,
    layoutState: TextInputSessionState
): Nothing = coroutineScope {
    startInputSessionCoroutine(session = session, adapter = adapter, state = layoutState, inputNode = inputNode)
}
