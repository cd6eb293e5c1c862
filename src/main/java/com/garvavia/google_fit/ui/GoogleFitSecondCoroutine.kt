package com.garvavia.google_fit.ui

// Suspend body that runs [GoogleFitFragment.collectSideEffects]
class GoogleFitSecondCoroutine(private val fragment: GoogleFitFragment) {
    /**
     * Returns only when collectSideEffects returns or the caller is cancelled.
     */
    suspend operator fun invoke() {
        fragment.collectSideEffects()
    }
}
