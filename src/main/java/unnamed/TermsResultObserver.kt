/*
 * Collects TermsResult values and shows a success message or a generic error message through the
 * fragment's syncApi.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.tac_odiga.TermsAndConditionsFragment
import kotlinx.coroutines.flow.FlowCollector

class TermsResultObserver<T>(private val fragment: TermsAndConditionsFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is cast to TermsResult, so emitting any other type throws ClassCastException.
        when (value as TermsResult) {
            is TermsResult.Success -> {
                fragment.syncApi.showSuccessRes(R.string.done)
            }
            is TermsResult.Error -> {
                fragment.syncApi.showErrorRes(R.string.error_generic_message)
            }
        }
    }
}
