/*
 * Supplies creation extras from a lazily obtained view model store owner. It takes the owner's
 * default extras when the owner has a default factory.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreProvider(
    @JvmField val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        // The lazy owner is resolved on the first invocation, not at construction.
        val value = owner.value
        // Owners without a default view model factory get CreationExtras.Empty.
        val factoryOwner = if (value is HasDefaultViewModelProviderFactory) value else null
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
