/*
 * Suspends until the repository returns the Fitbit URL, then returns that URL.
 */
package unnamed

suspend fun FitbitUrlContinuation(repository: FitbitRepositoryImplementation) =
    repository.getFitbitUrl()
