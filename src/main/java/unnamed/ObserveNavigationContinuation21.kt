/*
 * Continuation that stores its resume result and re-enters observeNavigation on the fragment.
 */
package unnamed

class ObserveNavigationContinuation21(val fragment: SignupCodeExplainerFragment, completion: BaseContinuation?) :
    BaseContinuation(completion) {

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Sets the sign bit of label as a flag read by observeNavigation.
        label = label or Int.MIN_VALUE
        return fragment.observeNavigation(null, this)
    }
}
