/*
 * A coroutine body for RecipesFragment that passes the view model's uiState to collectUiState and
 * suspends until that call returns. invoke creates a fresh copy through create and starts it with
 * a successful Unit result, so every launch begins at label 0. invokeSuspend is a two-step state
 * machine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import com.garvavia.discover.recipes.result.RecipesFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.garvavia.discover.recipes.result.RecipesFragment\$onCreateView\$1\$1\$7\$1", f = "RecipesFragment.kt", l = [37], m = "invokeSuspend")
class RecipesFragmentCoroutine(
    @JvmField
    val binding: RecipesFragment,
    @JvmField
    val viewModel: RecipesViewModel2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means collection hasn't started, and 1 means the coroutine is suspended in collectUiState.
     */
    @JvmField
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as RecipesFragmentCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance carries the same fragment and view model, bound to the given
        // completion.
        return RecipesFragmentCoroutine(binding, viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(obj.raw)
                // uiState is read once, and that same instance is what gets collected.
                val uiState = viewModel.uiState
                // The label is set before the call so that a resume after suspension reaches
                // branch 1 instead of starting collection again.
                this.label = 1
                if (RecipesFragment.collectUiState(this.binding, uiState, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // On resume, a failed result is rethrown here; a successful one ends the coroutine
            // with Unit.
            1 -> ResultKt.throwOnFailure(obj.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
