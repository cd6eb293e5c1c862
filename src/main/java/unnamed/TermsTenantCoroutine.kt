/*
 * A suspending block that fetches the terms title for one tenant id from the view model's terms
 * repository, passing the SAML request taken from the view model's analytics. It returns the
 * repository's result unchanged, or COROUTINE_SUSPENDED when the fetch suspends. After resuming
 * with label 1, it returns the value it was resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.garvavia.tac_oviva.TermsAndConditionsViewModel$1$1", f = "TermsAndConditionsViewModel.kt", l = [47], m = "invokeSuspend")
class TermsTenantCoroutine(
    @JvmField val viewModel: TermsAndConditionsViewModel,
    @JvmField val tenantId: Int,
    continuation: ContinuationHandle<Any?>?,
) : SuspendBlock(1, continuation), Function1<Any?, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * A fresh instance per call, so label starts at 0 and the repository is queried anew.
     */
    override fun invoke(o: Any?): Any? {
        val continuation = o as ContinuationHandle<Any?>?
        return TermsTenantCoroutine(viewModel, tenantId, continuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        var result = o.raw
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Rethrows a failure delivered on resume; otherwise the resumed value is returned as
            // the result.
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val termsRepository = viewModel.termsRepository
            val samlRequest = viewModel.analytics.samlRequest()
            label = 1
            result = termsRepository.fetchTermsTitle(tenantId, this, samlRequest)
            if (result === suspended) {
                return suspended
            }
        }
        return result
    }
}
