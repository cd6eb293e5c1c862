package com.garvavia.ui.settingsUi.regulatory

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import unnamed.ProductBrand

/** The regulatory screen's events: back, or a link opened outside the app (the manufacturer's website). */
internal suspend fun RegulatoryFragment.ObserveNavigationEventHandler(events: Flow<RegulatoryEvent>) {
    events.collect { event ->
        when (event) {
            RegulatoryEvent.NavigateBack -> findNavController().popBackStack()
            RegulatoryEvent.NavigateToCompanyWebsite -> urlLauncher.openUrl("https://${ProductBrand.Oviva.domain}")
            is RegulatoryEvent.NavigateToBrowser -> urlLauncher.openUrl(event.url)
        }
    }
}
