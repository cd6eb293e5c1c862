package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.e
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Creates a factory for [owner] with the current context, or returns null when [owner] can't provide one.
 */
@Composable
fun rememberLifecycleOwner(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    // Other owner types return null, so callers must handle a missing factory.
    return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
        HiltViewModelFactory(LocalContext.current, owner.e())
    } else {
        null
    }
}
