/*
 * Loads the consent terms title for the current tenant and stores the outcome in the view model's
 * state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class OptionalConsentInitJob(private val viewModel: OptionalConsentViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.run {
            // With no tenant id held, ODIGA's tenant id is used.
            val tenantId = tenantIdHolder.value ?: TenantRegion.ODIGA.tenantId
            val result =
                runSafely {
                    // The fetch runs through runSafely, so a failure arrives as a failed result
                    // instead of a thrown exception.
                    TenantConsentFetchJob(this, tenantId)()
                }
            result.onSuccess {
                // On success, the fetched title is kept in text and the state's result is set to
                // ConsentUpdateSuccess(false).
                text = it
                state.value = state.value.copy(resultValue = ConsentUpdateSuccess(false))
            }
            result.onFailure {
                state.value = failedState(state = state.value)
            }
        }
    }

    class TenantConsentFetchJob(
        private val viewModel: OptionalConsentViewModel,
        private val tenantId: Int,
    ) {
        suspend operator fun invoke() =
            with(viewModel) {
                // Uses the current locale from the locale provider, so the title is fetched for
                // the user's language.
                repository.fetchTermsTitle(tenantId, localeProvider.locale())
            }
    }
}
