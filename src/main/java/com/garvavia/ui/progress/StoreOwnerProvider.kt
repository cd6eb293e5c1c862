/*
 * Returns the fragment from the given provider, typed as its view model store owner.
 */
package com.garvavia.ui.progress

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke() = provider.invoke() as ViewModelStoreOwner
}
