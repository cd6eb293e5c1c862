/*
 * Starts a receiver-taking suspending block in one of four ways: UNDISPATCHED calls the block
 * directly inside invoke, DEFAULT and ATOMIC hand it to helper calls, and LAZY does nothing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Options for how a coroutine block is started.
 */
public enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Returns `true` if this option is [LAZY].
     */
    public val isLazy: Boolean get() = this === LAZY

    /**
     * Starts [block] with [receiver] and [completion] according to this option.
     */
    public operator fun <R, T> invoke(block: Function2<in R, in Continuation<in T>, Any?>, receiver: R, completion: Continuation<in T>) {
        when (this) {
            // A throwable from the helper calls is passed to completion as a failure and also
            // rethrown to the caller.
            DEFAULT -> try {
                zu1.h(jA0.g(jA0.f(block, receiver, completion)), zx2.a)
            } catch (e: Throwable) {
                completion.l(ResultKt.createFailure(e))
                throw e
            }
            ATOMIC -> jA0.g(jA0.f(block, receiver, completion)).l(zx2.a)
            UNDISPATCHED -> {
                // Unlike DEFAULT, a throwable here is only passed to completion as a failure, and
                // invoke then returns normally.
                val result: Any? = try {
                    val context = completion.f()
                    val oldValue = qs2.c(context, null)
                    try {
                        if (block !is Uq) {
                            jA0.m(block, receiver, completion)
                        } else {
                            block.p(receiver, completion)
                        }
                    } finally {
                        // The finally block puts oldValue back into the context even when the
                        // block throws.
                        qs2.a(context, oldValue)
                    }
                } catch (e: Throwable) {
                    completion.l(ResultKt.createFailure(e))
                    return
                }
                // COROUTINE_SUSPENDED means the block has suspended, so completion gets no result
                // here.
                if (result !== COROUTINE_SUSPENDED) {
                    completion.l(result)
                }
            }
            LAZY -> Unit
        }
    }
}
