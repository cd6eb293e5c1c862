/*
 * Supplies the ViewModel factory for a lazily resolved store owner. If the owner has its own
 * default factory, that factory is used; otherwise the fragment's default factory is used.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultViewModelProviderFactoryLambda(
    private val fragment: Fragment,
    private val viewModelProvider: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy, so the owner is created here on first use.
        val vs = viewModelProvider.value as ViewModelStoreOwner
        return if (vs is HasDefaultViewModelProviderFactory) {
            vs.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
