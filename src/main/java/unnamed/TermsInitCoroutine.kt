/*
 * Runs as a coroutine for a TermsAndConditionsViewModel. It reads the stored tenant id, using the
 * UK tenant when none is stored, fetches through TermsTenantCoroutine wrapped in runSafely, and
 * then updates the view model's state. label records the suspension point: 0 before the fetch and
 * 1 after it resumes. A non-failure result is stored in termsBaseUrl and marks the state as
 * updated, and a result carrying an exception marks the state as failed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.garvavia.tac_oviva.TermsAndConditionsViewModel$1", f = "TermsAndConditionsViewModel.kt", l = [46], m = "invokeSuspend")
class TermsInitCoroutine(
    @JvmField val viewModel: TermsAndConditionsViewModel,
    continuation: ContinuationHandle<Any?>?,
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        // Each invocation builds a fresh instance, so label starts at 0 and the fetch starts anew.
        return (create(o1 as ContinuationHandle<Any?>?, scope) as TermsInitCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(continuation: ContinuationHandle<Any?>?, value: Any?): ContinuationHandle<Any?> {
        return TermsInitCoroutine(viewModel, continuation)
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        val termsBaseUrlResult: Any?
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                // Any label other than 0 or 1 means the state machine was resumed out of order.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(o.raw)
            // On resume, the value is unwrapped from the Outcome passed back to this continuation.
            termsBaseUrlResult = (o.raw as Outcome).value
        } else {
            ResultKt.throwOnFailure(o.raw)
            val storedTenant = viewModel.tenantStore.tenantId()
            val tenantId = storedTenant ?: TenantRegion.UK.tenantId
            val fetch = TermsTenantCoroutine(viewModel, tenantId, null)
            // label is set before the call, so a later resume continues in the branch above
            // instead of fetching again.
            label = 1
            termsBaseUrlResult = BaseViewModel.runSafely(viewModel, fetch, this)
            if (termsBaseUrlResult === suspended) {
                return suspended
            }
        }

        // Any result that is not an Outcome.Failure is taken to be the URL string.
        if (termsBaseUrlResult !is Outcome.Failure) {
            viewModel.termsBaseUrl = termsBaseUrlResult as String
            val holder = viewModel.stateFlow()
            val next = StateValue.copyWith(
                (viewModel.stateFlow() as StateHolderImpl<*>).value as StateValue<*>,
                null,
                UpdateSuccess(false),
                1,
            )
            (holder as StateHolderImpl<Any?>).updateState(null, next)
        }

        // This is checked separately from the success branch, so a result carrying an exception
        // sets the failed state.
        if (Outcome.exceptionOf(termsBaseUrlResult) != null) {
            val holder = viewModel.stateFlow()
            val next = ScreenErrors.failed(
                0,
                (viewModel.stateFlow() as StateHolderImpl<*>).value as StateValue<*>,
                null,
                1,
            )
            (holder as StateHolderImpl<Any?>).updateState(null, next)
        }
        return Unit
    }
}
