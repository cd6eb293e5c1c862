/*
 * Ignores its result argument and calls the fragment's observeEvent with null.
 */
package unnamed

class ObserveEventContinuation2(private val fragment: LogStepsFragment) {
    suspend operator fun invoke(result: Any?) = fragment.observeEvent(null)
}
