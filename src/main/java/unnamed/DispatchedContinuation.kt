/*
 * Pairs a continuation with the dispatcher that should run it, so a resume either schedules this
 * wrapper as a task or runs the continuation at once. The result to deliver waits in state until
 * takeState hands it over and resets it. countOrElement holds the thread context elements applied
 * around a direct resume. The companion's field updater targets the volatile reusable-continuation
 * field by its JVM name.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class DispatchedContinuation<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : TaskBase<T>(-1), Reducible, Continuation<T> {

    /**
     * UNDEFINED means no pending result; takeState resets to it, so each stored result is taken
     * once.
     */
    @JvmField
    var state: Any? = UNDEFINED

    @JvmField
    val countOrElement: Any = threadContextElements(this.continuation.context)

    @Volatile
    private var `_reusableCancellableContinuation$volatile`: Any? = null

    override val delegate: Continuation<T> get() = this

    override val context: CoroutineContext get() = continuation.context

    override fun copy(): Reducible? {
        return continuation as? Reducible
    }

    override fun takeState(): Any? {
        val state = this.state
        this.state = UNDEFINED
        return state
    }

    /**
     * Resumes the wrapped [continuation]: through [dispatcher] when it
     * [isDispatchNeeded], otherwise in the unconfined event loop or
     * directly on the current thread.
     */
    override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        // A failure is stored as CompletedExceptionally, which keeps it apart from a successful
        // value.
        val state1: Any? = if (exception == null) result.getOrNull() else CompletedExceptionally(exception, false)
        val context1 = continuation.context
        if (dispatcher.isDispatchNeeded(context1)) {
            this.state = state1
            // The state and resumeMode are set before handing off, so the task sees them when it
            // runs.
            resumeMode = 0
            dispatcher.dispatch(continuation.context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // If an unconfined loop is already running on this thread, the wrapper is queued on it
            // rather than resumed in a nested call.
            if (eventLoop.isUnconfinedLoopActive) {
                this.state = state1
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                // The use count marks the loop busy while this thread resumes. The outer finally
                // balances it even when resuming or draining throws.
                eventLoop.incrementUseCount(true)
                try {
                    val context2 = this.continuation.context
                    // Thread context elements are installed for the resumed code and restored
                    // afterwards, even on exception.
                    val oldValue = updateThreadContext(context2, this.countOrElement)
                    try {
                        this.continuation.resumeWith(result)
                    } finally {
                        restoreThreadContext(context2, oldValue)
                    }
                    // Drains unconfined events queued during the resume before returning.
                    do {
                    } while (eventLoop.processUnconfinedEvent())
                } catch (th3: Throwable) {
                    // Any throwable from resuming or draining goes to handleFatalException instead
                    // of reaching the caller of resumeWith.
                    handleFatalException(th3)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }

    override fun toString(): String {
        return "DispatchedContinuation[$dispatcher, ${continuation.toDebugString()}]"
    }

    companion object {
        @JvmField
        val UPDATER: AtomicReferenceFieldUpdater<*, *> = AtomicReferenceFieldUpdater.newUpdater(
            DispatchedContinuation::class.java,
            Any::class.java,
            "_reusableCancellableContinuation" + "\$volatile",
        )
    }
}
