/*
 * A FrameClock that holds each withFrameNanos call until its PauseLatch is open, then passes the
 * frame callback to the wrapped delegate clock. withFrameNanos is a resumable state machine driven
 * by SerializedSuspendableContinuation: label 0 checks the latch and may suspend, 1 resumes after
 * the wait, and 2 resumes after the delegate's frame. As a CoroutineContext element it uses the
 * standard element fold, plus, get and minusKey behaviour.
 */
package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
class SerializedSuspendable(@JvmField val delegate: FrameClock) : FrameClock {
    @JvmField val latch: PauseLatch = PauseLatch()

    override fun withFrameNanos(r: (Any?) -> Any?, v: Continuation<*>): Any? {
        var owner: SerializedSuspendable = this
        var frame: (Any?) -> Any? = r
        val si: SerializedSuspendableContinuation
        // A continuation with the sign bit set is a resume of an earlier call, so the bit is
        // cleared and the object reused; otherwise a new one wraps the caller's continuation.
        if (v is SerializedSuspendableContinuation && (v.label and Int.MIN_VALUE) != 0) {
            v.label = v.label - Int.MIN_VALUE
            si = v
        } else {
            si = SerializedSuspendableContinuation(this, v)
        }

        val s: Any? = si.result
        val suspended = COROUTINE_SUSPENDED
        when (si.label) {
            0 -> {
                ResultKt.throwOnFailure(s)
                val latch = this.latch
                // owner, onFrame and label 1 are saved before any suspension so a resume can
                // restore them in branch 1.
                si.owner = this
                si.onFrame = frame
                si.label = 1
                // Wait until the latch is open before handing the frame to the delegate
                val open = synchronized(latch.lock) { latch.isOpen }
                var awaited: Any?
                if (open) {
                    awaited = Unit
                } else {
                    // The awaiter wraps the intercepted continuation, and its cancellability is
                    // set up before it is added to the latch's awaiters under latch.lock.
                    val cancellable = CancellableContinuationImpl<Unit>(1, ContinuationInterception.intercepted(si))
                    cancellable.initCancellability()
                    synchronized(latch.lock) {
                        latch.awaiters.add(cancellable)
                    }
                    // On cancellation AwaiterRemover takes this awaiter off the latch.
                    cancellable.invokeOnCancellation(AwaiterRemover(latch, 0, cancellable))
                    awaited = cancellable.getResult()
                    // Any result other than COROUTINE_SUSPENDED counts as the wait being over, so
                    // execution goes straight on to the delegate.
                    if (awaited !== suspended) {
                        awaited = Unit
                    }
                }
                if (awaited === suspended) return suspended
            }
            1 -> {
                frame = si.onFrame!!
                owner = si.owner!!
                ResultKt.throwOnFailure(s)
            }
            2 -> {
                ResultKt.throwOnFailure(s)
                return s
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val delegate = owner.delegate
        // Fields are cleared and label set to 2 before delegating, so a suspended delegate call
        // resumes into the branch that only returns its result.
        si.owner = null
        si.onFrame = null
        si.label = 2
        val value = delegate.withFrameNanos(frame, si)
        if (value === suspended) return suspended
        return value
    }

    override fun <R> fold(o: R, gz: (R, CoroutineContext.Element) -> R): R {
        return gz(o, this)
    }

    override fun plus(w: CoroutineContext): CoroutineContext {
        return CoroutineContext.Element.DefaultImpls.plus(this, w)
    }

    override fun <E : CoroutineContext.Element> get(b1: CoroutineContext.Key<E>): E? {
        return CoroutineContext.Element.DefaultImpls.get(this, b1)
    }

    override fun minusKey(b1: CoroutineContext.Key<*>): CoroutineContext {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, b1)
    }
}
