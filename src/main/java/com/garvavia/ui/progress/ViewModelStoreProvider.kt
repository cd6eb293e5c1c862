/*
 * Supplies the owner's view model store, resolving the lazy owner only when first invoked.
 */
package com.garvavia.ui.progress

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = lazyOwner.value.viewModelStore
}
