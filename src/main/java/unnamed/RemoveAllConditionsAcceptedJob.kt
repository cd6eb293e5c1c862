/*
 * Removes the stored latest accepted terms version, then the terms URL, from consent storage.
 */
package unnamed

class RemoveAllConditionsAcceptedJob(private val viewModel: MandatoryConsentViewModel) {
    fun run() {
        val dispatcher = viewModel.consentRepository.dispatcher
        dispatcher.storage.remove(PreferenceKey.LATEST_ACCEPTED_TAC_VERSION.key)
        dispatcher.storage.remove(PreferenceKey.TERMS_AND_CONDITIONS_URL.key)
    }
}
