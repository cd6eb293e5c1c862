package com.garvavia.google_fit.ui

// Suspend body that runs [GoogleFitFragment.collectEvents]
class GoogleFitFirstCoroutine(private val fragment: GoogleFitFragment) {
    /**
     * Returns only when collectEvents returns or the caller is cancelled.
     */
    suspend operator fun invoke() {
        fragment.collectEvents()
    }
}
