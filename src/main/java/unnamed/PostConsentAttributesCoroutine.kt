/*
 * Sends one user attribute for a consent item, then reloads configuration, and reports the outcome
 * on the view model's consentEvents.
 */
package unnamed

class PostConsentAttributesCoroutine(
    private val viewModel: TermsAndConditionsViewModel,
    private val consent: ConsentItem,
    private val checked: Boolean,
) {
    suspend fun postConsentCheckedAttributes() {
        // A throw from either call posts Failure; Success is posted only if both complete.
        // Example: checked=true sends attributeKey mapped to checkedValue.
        runCatching {
            val attribute: String =
                if (checked) {
                    consent.checkedValue
                } else {
                    consent.uncheckedValue
                }

            viewModel.postUserAttributes.execute(
                postAttributes =
                    mapOf(
                        consent.attributeKey to attribute,
                    ),
            )
            viewModel.configurationRepository.fetchConfiguration()
        }.onSuccess {
            viewModel.consentEvents.post(ConsentUpdateEvent.Success)
        }.onFailure {
            viewModel.consentEvents.post(ConsentUpdateEvent.Failure)
        }
    }
}
