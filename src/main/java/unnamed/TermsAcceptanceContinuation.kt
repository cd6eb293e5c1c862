/*
 * Acceptance suspends in collectEvents for the given view model.
 */
package unnamed

import com.garvavia.tac_oviva.TermsAndConditionsFragment

suspend fun TermsAndConditionsFragment.acceptTerms(viewModel: TermsAndConditionsViewModel) {
    collectEvents(viewModel)
}
