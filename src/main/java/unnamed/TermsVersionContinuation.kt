/*
 * Holds the state that getTermsAndConditionsVersion keeps across suspensions, along with the
 * repository it belongs to.
 */
package unnamed

// Resumption state of TermsRepository.getTermsAndConditionsVersion
class TermsVersionContinuation(
    val repository: TermsRepository,
    completion: ResumableContinuation?,
) : ResumableContinuation(completion) {
    var owner: TermsRepository? = null
    var target: TermsRepository? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        // Stores the resumed value and flags label, then re-enters the method on the captured
        // repository, passing 0 and null for the other arguments.
        return repository.getTermsAndConditionsVersion(0, this, null)
    }
}
