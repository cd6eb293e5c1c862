/*
 * Resumes a waiting caller once a scoped coroutine finishes, using one atomic decision field to
 * settle the race between finishing and suspending. Completion and resume share a single path,
 * because afterCompletion forwards to afterResume.
 */
package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class CancellableResumeContinuation<T>(
    uCont: Continuation<in T>,
    context: CoroutineContext,
) : ScopeCoroutine<T>(uCont, context) {

    /**
     * Accessed only through DECISION_UPDATER, which looks the field up by this exact name, so
     * renaming it breaks creation of the updater; it has to stay a volatile Int.
     */
    @Volatile
    private var `_decision$volatile`: Int = 0

    override fun afterCompletion(state: Any?) {
        afterResume(state)
    }

    override fun afterResume(state: Any?) {
        while (true) { // lock-free loop on decision
            // UNDECIDED changes to RESUMED by compare-and-set and returns without dispatching; a
            // failed CAS means another thread changed the field, so the loop reads it again.
            // SUSPENDED resumes the intercepted uCont with the recovered result, and RESUMED
            // throws, which rejects a second resume.
            when (DECISION_UPDATER.get(this)) {
                UNDECIDED -> if (DECISION_UPDATER.compareAndSet(this, UNDECIDED, RESUMED)) return
                SUSPENDED -> {
                    DispatchedResumes.resumeCancellableWith(
                        CoroutineIntrinsics.intercepted(uCont),
                        SharedFunctions.recoverResult(state),
                    )
                    return
                }
                else -> error("Already resumed")
            }
        }
    }

    companion object {
        private const val UNDECIDED = 0
        private const val SUSPENDED = 1
        private const val RESUMED = 2

        @JvmField
        val DECISION_UPDATER: AtomicIntegerFieldUpdater<CancellableResumeContinuation<*>> =
            AtomicIntegerFieldUpdater.newUpdater(
                CancellableResumeContinuation::class.java,
                "_decision\$volatile",
            )
    }
}
