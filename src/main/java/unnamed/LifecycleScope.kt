package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Creates a factory for [owner] with the current context, or returns null when [owner] can't provide one.
 */
@Composable
fun rememberLifecycleOwner(owner: ViewModelStoreOwner): ViewModelProviderScope? {
    // Other owner types return null, so callers must handle a missing factory.
    return if (owner is androidx.lifecycle.f) {
        ViewModelFactories.createViewModelFactory(LocalContext.current, owner.e())
    } else {
        null
    }
}
