package unnamed

class ObserveNavigationContinuation17(private val fragment: LogWeightFragment) {

    /**
     * Resumes the fragment's navigation observation after suspension.
     */
    suspend fun observeNavigation(): Any? {
        // Delegates to the static form, passing the held fragment explicitly.
        return LogWeightFragment.observeNavigation(fragment)
    }
}
