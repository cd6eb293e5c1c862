/*
 * Holds a store and a coroutine scope built from a shared Releasable element, a dispatcher and an
 * exception handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopeHolder(
    val store: ScopedStore
) {
    val scope: CoroutineScope = CoroutineScopeUtilsKt.withJob(
            ElementDefaults.plus(
                    scopeImpl,
                    DispatcherHolder.dispatcher
                )
                .plus(EmptyContext.INSTANCE)
                .plus(SuppressingExceptionHandler(null))
        )

    companion object {
        // Shared by every ScopeHolder; its onRelease does nothing.
        val scopeImpl = object : ScopeBase(Releasable.Key), Releasable {
            override fun onRelease() {}
        }
    }
}
