/*
 * Runs a two-argument suspend lambda as a state machine over label. On the first run it checks the
 * GoogleFit feature flag. If the flag is enabled it disconnects the fit client; otherwise it
 * starts requestPermissions and suspends if that call does. A resume with label 1 only rethrows
 * any failure and finishes with Unit. Each invoke builds a fresh instance through create.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.Results.throwOnFailure

class MainViewModelFitCheckContinuation(
    val viewModel: MainViewModel,
    p1: Continuation<*>?
) : SuspendLambda2(2, p1), (Any?, Any?) -> Any? {
    public var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val label: Int = this.label
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(p1.raw)
            } else {
                // Any other label means the machine was resumed without invoke having started it.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            throwOnFailure(p1.raw)
            val fitEnabled = viewModel.remoteFeatureTogglesProvider.isEnabled(FeatureFlag.GoogleFit)
            val googleFitClient: GoogleFitClient = viewModel.googleFitClient
            if (fitEnabled) {
                googleFitClient.disconnect()
            } else {
                // The label is set before the call, so the later resume enters the label 1 branch.
                this.label = 1
                if (googleFitClient::requestPermissions.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return MainViewModelFitCheckContinuation(viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is the completion continuation. The first goes to create, which
        // ignores it.
        return (this.create(p2 as Continuation<Any?>, p1) as MainViewModelFitCheckContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }
}
