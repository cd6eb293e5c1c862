/*
 * Supplies a navigation back stack entry's view model store, resolving the lazy entry only when
 * first invoked.
 */
package com.garvavia.ui.prescriptionSelection

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class ViewModelStoreProvider(
    private val lazyEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke() = lazyEntry.value.viewModelStore
}
