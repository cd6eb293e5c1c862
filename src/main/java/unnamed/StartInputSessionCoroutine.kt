/*
 * Builds an InputMethodNode around the session's view and exposes it through state.job while the
 * session awaits input. If stylus handwriting is supported, it also launches a child coroutine for
 * handwriting sync. The adapter is given the node before input starts.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs the input method session until it ends; the node is cleared from [state] afterwards.
suspend fun CoroutineScope.startInputSessionCoroutine(
    session: TextInputSession,
    adapter: StateCopier?,
    state: TextInputSessionState,
    inputNode: TextInputModifier
): Nothing {
    val view: View = session.view()
    val inputMethodHelper = InputMethodHelper(view = view)
    val inputMethodNode = InputMethodNode(
        view = session.view(),
        localToScreen = LocalToScreenFunction(inputNode),
        inputMethodHelper = inputMethodHelper
    )

    if (StylusHandwriting.isSupported) {
        launch {
            imeSyncCoroutine(state, inputMethodHelper)
        }
    }

    adapter?.onSession(inputMethodNode)

    state.job = inputMethodNode
    try {
        session.awaitInput(inputMethodNode)
    } finally {
        state.job = null
    }
}
