/*
 * Supplies view model creation extras from a back stack entry's defaults, resolving the lazy entry
 * only when first invoked.
 */
package com.garvavia.ui.prescriptionSelection

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class FactoryProvider(
    private val lazyEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke() = lazyEntry.value.defaultViewModelCreationExtras
}
