@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.ui.home.HomeViewModel

@Suppress("UNCHECKED_CAST")
@p50(c = "com.garvavia.ui.home.HomeViewModel\$loadNewFeaturesSpec\$1", f = "HomeViewModel.kt", l = [1097], m = "invokeSuspend")
class LoadNewFeaturesSpecCoroutine(
    @JvmField val `$context`: HomeViewModel,
    continuation: fV<in LoadNewFeaturesSpecCoroutine>?
) : hl2(2, continuation as fV<Any?>?), Function2<Any?, Any?, Any?> {

    override fun p(p1: Any?, p2: Any?): Any? {
        return (r(p2 as fV<*>, p1) as LoadNewFeaturesSpecCoroutine).u(Unit)
    }

    /**
     * Returns a fresh copy bound to completion; value is unused.
     */
    override fun r(completion: fV<*>, value: Any?): fV<*> {
        return LoadNewFeaturesSpecCoroutine(`$context`, completion as fV<in LoadNewFeaturesSpecCoroutine>)
    }

    /**
     * There is no suspension point, so load runs and completes in this single step.
     */
    override fun u(result: Any?): Any? {
        wY1.b(result)
        `$context`.newFeaturesSpecLoader.load()
        return Unit
    }
}
