/*
 * Suspend lambda over a PointerInputScope. invoke creates a fresh instance through create and runs
 * it once. invokeSuspend then only rethrows a failed result or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

// Suspend block on a PointerInputScope that does nothing.
@DebugMetadata(
    className = "androidx.compose.material.SurfaceKt\$Surface\$1\$2",
    sourceFile = "Surface.kt",
    methodName = "invokeSuspend"
)
class SurfaceInteractionLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<PointerInputScope, Continuation<Unit>, Any?> {

    /**
     * The scope argument is not used. A new instance per call keeps each run's continuation
     * separate from the others.
     */
    override fun invoke(scope: PointerInputScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as SurfaceInteractionLambda).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SurfaceInteractionLambda(2, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure result has its exception rethrown here, so a failed resume propagates instead
        // of quietly completing with Unit.
        result.throwOnFailure()
        return Unit
    }
}
