/*
 * Coroutine body that collects the connection manager's connectivity flow and forwards each value
 * to a ConnectionStateCollector that updates the view model's state. It stays suspended for as
 * long as the flow keeps emitting; create builds a fresh instance per run and ignores the scope
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ObserveConnectionJob(
    private val viewModel: LogWaistCircumferenceViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(
    2,
    continuation
) {
    override suspend fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<Any?>?
    ): Any? = create(
        continuation,
        scope
    ).invokeSuspend(Result.success(Unit))

    override fun create(continuation: Continuation<Any?>?, value: Any?): ObserveConnectionJob = ObserveConnectionJob(
        viewModel,
        continuation
    )

    override suspend fun invokeSuspend(result: Any?): Any? =
        viewModel.connectionManager
            .isConnected()
            .collect(ConnectionStateCollector(viewModel))
}
