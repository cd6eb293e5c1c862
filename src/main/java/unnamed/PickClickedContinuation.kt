/*
 * Two coroutine bodies for a pick action on the view model. The outer one, started in a
 * CoroutineScope, builds the inner block and hands it to BaseViewModel.runSafely. The inner one
 * asks patientHintsRepository to save the habit. Each is a resumable state machine: label 0 runs
 * the body and sets label 1 before the suspending call, so a later resume at label 1 only rethrows
 * a failure and finishes. The outer returns Unit, and the inner returns whatever saveHabit
 * produced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(c = "com.garvavia.discover.home.DiscoverViewModel\$onPickClicked\$1", f = "DiscoverViewModel.kt", l = [301], m = "invokeSuspend")
class PickClickedContinuation(val viewModel: DiscoverViewModel, completion: Continuation<Any?>?) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        // create builds a fresh instance so each launch starts at label 0. The scope is passed in
        // but is not kept by create.
        return (create(p2 as Continuation<Any?>, scope) as PickClickedContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return PickClickedContinuation(viewModel, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                val block = SaveHabitBlock(viewModel, null)
                // The label is set before the call so that, if runSafely suspends, the resume
                // enters branch 1.
                label = 1
                if (BaseViewModel.runSafely(viewModel, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultKt.throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

@DebugMetadata(c = "com.garvavia.discover.home.DiscoverViewModel\$onPickClicked\$1\$1", f = "DiscoverViewModel.kt", l = [301], m = "invokeSuspend")
class SaveHabitBlock(val viewModel: DiscoverViewModel, completion: Continuation<Any?>?) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label: Int = 0

    override fun invoke(p1: Any?): Any? {
        // A new instance is built on each invoke so each run starts at label 0.
        return SaveHabitBlock(viewModel, p1 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var outcome = result.raw
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                val repository = viewModel.patientHintsRepository
                label = 1
                // outcome holds the saveHabit result so it can be returned. When resumed through
                // branch 1, the resumed value from result.raw is returned instead.
                outcome = repository.saveHabit(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> ResultKt.throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
