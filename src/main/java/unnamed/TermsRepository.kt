package unnamed

import com.garvavia.tac.model.response.TermsAndConditionsResponse

class TermsRepository(@JvmField val api: TermsApi,
                      @JvmField val storage: PreferencesRepository) {
    @JvmField
    var cachedTerms: TermsAndConditionsResponse? = null

    /** The storage under the name RemoveAllConditionsAcceptedJob reads. */
    val dispatcher: PreferencesRepository get() = storage

    /**
     * Returns the cached terms title, or loads the terms for termsTypeId and caches the response.
     */
    suspend fun fetchTermsTitle(termsTypeId: Int, languageCode: String): String {
        // Once anything is cached, the cached title is returned for any termsTypeId or
        // languageCode.
        if (cachedTerms != null) {
            return cachedTerms!!.title
        }
        val response = api.fetchTerms(termsTypeId.toString(), languageCode);
        cachedTerms = ApiResults.unwrap(response)
        // Returns an empty string when ApiResults.unwrap yields null.
        return cachedTerms?.title ?: ""
    }

    /**
     * Loads the terms body for a given termsTypeId and caches the response.
     */
    suspend fun fetchTermsBody(termsTypeId: Int, languageCode: String): String {
        // Always fetches and overwrites the cache, so a later fetchTermsTitle returns this
        // response's title.
        val response = api.fetchTerms(termsTypeId.toString(),languageCode)
        cachedTerms = ApiResults.unwrap(response)
        return cachedTerms?.body ?: ""
    }

    /**
     * Sends the cached terms body to the API, if terms were loaded.
     */
    suspend fun prefetchTerms() {
        // The field is read once, so the null check and the body sent use the same response.
        val terms = cachedTerms
        if (terms != null) {
            ApiResults.verify(api.loadTerms(terms.body))
        }
    }
}
