/*
 * Suspends on fetching the terms-and-conditions URL, passing 0 and null, and returns the result.
 */
package unnamed

suspend fun TermsAndConditionsUrlContinuation(repository: TermsAndConditionsRepositoryImplementation) =
    repository.getTermsAndConditionsUrl(0, null)
