/*
 * Coroutine body that asks a HomeViewModel's newFeaturesSpecLoader to load. p builds a fresh
 * instance through r with p2 as the completion and runs u once. u rethrows a failed result, calls
 * load() and returns Unit. Since u never returns COROUTINE_SUSPENDED, the body completes in that
 * one call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.ui.home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata

@Suppress("UNCHECKED_CAST")
@DebugMetadata(c = "com.garvavia.ui.home.HomeViewModel\$loadNewFeaturesSpec\$1", f = "HomeViewModel.kt", l = [1097], m = "invokeSuspend")
class LoadNewFeaturesSpecCoroutine(
    @JvmField val `$context`: HomeViewModel,
    continuation: Continuation<in LoadNewFeaturesSpecCoroutine>?
) : hl2(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun p(p1: Any?, p2: Any?): Any? {
        return (r(p2 as Continuation<*>, p1) as LoadNewFeaturesSpecCoroutine).u(Unit)
    }

    override fun r(completion: Continuation<*>, value: Any?): Continuation<*> {
        return LoadNewFeaturesSpecCoroutine(`$context`, completion as Continuation<in LoadNewFeaturesSpecCoroutine>)
    }

    override fun u(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        `$context`.newFeaturesSpecLoader.load()
        return Unit
    }
}
