package com.garvavia.google_fit.ui

import unnamed.GoogleFitSettingsViewModel
import unnamed.NavigationEvent25 as NavigationEvent

// Requests opening the Google API Services user data policy
internal fun GoogleFitSettingsViewModel.openTerms() {
    // Only posts the request; the effect's observer opens the browser.
    uiEffects.post(NavigationEvent.NavigateToBrowser("https://developers.google.com/terms/api-services-user-data-policy"))
}
