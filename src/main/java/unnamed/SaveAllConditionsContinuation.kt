/*
 * A coroutine body that records acceptance of the terms. When the view model has a terms base URL
 * and the consent repository holds cached terms, it writes their version and URL into the
 * preference store under the latest-accepted-version and terms-URL keys. Nothing in it suspends,
 * so all the work happens in the first invokeSuspend call, which returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(c = "com.garvavia.mandatory_consent.MandatoryConsentViewModel\$saveAllConditionsAccepted\$1", f = "MandatoryConsentViewModel.kt", l = [211], m = "invokeSuspend")
class SaveAllConditionsContinuation(val viewModel: MandatoryConsentViewModel, completion: Continuation<Any?>?) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * The scope is only cast. A fresh instance from create does the work, so each launch starts at
     * label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        return (create(p2 as Continuation<Any?>, scope) as SaveAllConditionsContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return SaveAllConditionsContinuation(viewModel, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                // With no terms base URL nothing is saved and the coroutine just ends.
                if (viewModel.termsBaseUrl != null) {
                    label = 1
                    val consentRepository = viewModel.consentRepository
                    var latestVersion = consentRepository.cachedTerms
                    // If no terms are cached, nothing is written even when the base URL is set.
                    if (latestVersion != null) {
                        val localDataSource = consentRepository.storage
                        val version = latestVersion.version
                        val url = latestVersion.url
                        val key = PreferenceKey.LATEST_ACCEPTED_TAC_VERSION.key
                        // The storage must be a PreferenceStore; any other type makes this cast
                        // throw ClassCastException before anything is written.
                        val store = localDataSource.storage as PreferenceStore
                        store.putString(key, version)
                        store.putString(PreferenceKey.TERMS_AND_CONDITIONS_URL.key, url)
                    }
                }
            }
            1 -> ResultKt.throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
