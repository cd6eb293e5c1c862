/*
 * Creates a new TextInputSession for each coroutine scope it is given, using view and the view's
 * textInputService.
 */
package unnamed

import androidx.compose.ui.platform.a
import kotlinx.coroutines.CoroutineScope

class PlatformTextInputFactory(val view: a) : (CoroutineScope) -> TextInputSession {
    override fun invoke(scope: CoroutineScope): TextInputSession =
        TextInputSession(view, view.textInputService, scope)
}
