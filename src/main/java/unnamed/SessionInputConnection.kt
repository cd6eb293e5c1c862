/*
 * Wraps a platform text input session so that its startInputMethod requests run through a
 * TextInputSessionHelper, while other members delegate to the wrapped session. Each request gets a
 * fresh coroutine scope whose block receives the shared AtomicReference, the helper, the request
 * and the original session.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SessionInputConnection(
	private val session: PlatformTextInputSessionScope,
	private val inputCommands: AtomicReference<Any?>,
	private val commandControl: TextInputSessionHelper,
) : PlatformTextInputSessionScope by session {

	/**
	 * view and coroutineContext are read straight from the wrapped session on each access.
	 */
	override val view: View
		get() = session.view
	override val coroutineContext: CoroutineContext
		get() = session.coroutineContext

	// Runs the request through the helper in a new coroutine scope that shares [inputCommands].
	@Suppress("UNCHECKED_CAST")
	override suspend fun startInputMethod(request: PlatformTextInputMethodRequest): Nothing =
		coroutineScope(
			ReplaceableSessionBlock(
				EmptyCallback2.INSTANCE,
				inputCommands,
				StartInputMethodCollector(commandControl, request, session, null),
				null,
			) as suspend CoroutineScope.() -> Nothing
		)
}
