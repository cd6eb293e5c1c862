/*
 * A coroutine body in LogWeightViewModel that collects the connection manager's enabled flow and
 * feeds each Boolean to ConnectionStateCollector, which updates the save flag and the view state.
 * invoke creates a fresh copy and starts it with a successful Unit result. invokeSuspend is a
 * two-step state machine keyed on label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

@DebugMetadata(c = "com.garvavia.ui.weightUi.LogWeightViewModel\$observeConnection\$1", f = "LogWeightViewModel.kt", l = [150], m = "invokeSuspend")
class LogWeightConnectionObserver(
    @JvmField
    val viewModel: LogWeightViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means not started, and 1 means suspended inside collect.
     */
    @JvmField
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as LogWeightConnectionObserver).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LogWeightConnectionObserver(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(obj.raw)
                // enabledFlow is read once, when collection starts.
                val connectionFlow = viewModel.connectionManager.enabledFlow
                val a1 = ConnectionStateCollector<Any?>(viewModel)
                // The label is set before collect so that a resume enters branch 1 instead of
                // collecting a second time.
                this.label = 1
                // collect runs directly on this continuation; COROUTINE_SUSPENDED means it has
                // paused and will resume this object later.
                if ((connectionFlow::collect).startCoroutineUninterceptedOrReturn(a1 as FlowCollector<Boolean>, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> ResultKt.throwOnFailure(obj.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The connection flow never completes normally
        throw KotlinNothingValueException()
    }

    /**
     * Turns each connection value into updates of the save flag and the view state.
     */
    class ConnectionStateCollector<T>(
        @JvmField
        val viewModel: LogWeightViewModel
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Each emitted value must be a Boolean, or the cast throws.
            val booleanValue = value as Boolean
            val mutableStateFlow = viewModel.state
            val weightEntryViewState = viewModel.state.value.data
            // validateAndUpdateState is evaluated first on every emission, even while offline.
            // Example: data valid and value true gives saveFlag true; value false gives saveFlag
            // false whatever the check returns.
            viewModel.saveFlag.value = LogWeightViewModel.validateAndUpdateState(viewModel, weightEntryViewState) && booleanValue
            // The connection value and its negation fill the two flags of the latest view state (the input's
            // checks run beside this on the view model's dispatcher).
            mutableStateFlow.update {
                // With true the banner is hidden and delete is enabled; with false the banner is
                // shown and delete is disabled.
                it.copy(data = it.data.copy(isOfflineBannerShown = !booleanValue, isDeleteEnabled = booleanValue))
            }
        }
    }
}
