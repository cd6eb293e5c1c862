/*
 * Navigation requests the regulatory view model sends for its host to act on.
 */
package com.garvavia.ui.settingsUi.regulatory

sealed interface RegulatoryEvent {
    data object NavigateBack : RegulatoryEvent

    data object NavigateToCompanyWebsite : RegulatoryEvent

    data class NavigateToBrowser(val url: String) : RegulatoryEvent
}
