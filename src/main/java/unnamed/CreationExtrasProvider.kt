/*
 * Resolves a lazily created ViewModelStoreOwner and returns its default creation extras, or
 * CreationExtras.Empty when it has no default factory. Each invoke reads the Lazy, so the owner is
 * created on the first call, and a value that is not an owner throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    stateOwner: Lazy<*>,
) : Lambda<Any>(0), () -> Any {
    @JvmField
    val stateOwner: Any = stateOwner

    override fun invoke(): Any {
        val viewModelStoreOwner = (stateOwner as Lazy<*>).value as ViewModelStoreOwner

        return when (viewModelStoreOwner) {
            is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
