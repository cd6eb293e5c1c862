/*
 * Supplies view model creation extras from the owner's defaults when the owner has a default
 * factory, and empty extras otherwise. The lazy owner is resolved on first invocation.
 */
package com.garvavia.ui.progress

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke() = (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
