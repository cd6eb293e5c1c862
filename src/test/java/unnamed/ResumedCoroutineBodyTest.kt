/*
 * Runs a hand-written BaseContinuation subclass as a two-step state machine. The first resume runs
 * label 0 and suspends. The second resume reaches label 1 and either returns the value plus one or
 * rethrows its failure. The outcome is handed to a Recorder completion, which keeps whatever
 * Result finally arrives.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * A body in the project's compiler-output form, suspended once and resumed: the resume value
 * reaches it raw (not as a boxed Result) and a failure is rethrown through to its completion.
 */
class ResumedCoroutineBodyTest {

    private class Recorder : Continuation<Any?> {
        /**
         * Stays null while the body is suspended.
         */
        var outcome: Result<Any?>? = null
        override val context: CoroutineContext get() = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            outcome = result
        }
    }

    private class Body(completion: Continuation<Any?>) : BaseContinuation(completion) {
        var result: Any? = null
        var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            // The value is stored before branching, because the label 1 step reads it from this
            // field.
            this.result = result.raw
            if (label == 0) {
                Results.throwOnFailure(result.raw)
                label = 1
                // Returning COROUTINE_SUSPENDED keeps BaseContinuation from completing the body.
                return COROUTINE_SUSPENDED
            }
            Results.throwOnFailure(this.result)
            // Resuming with 41 yields 42.
            return (this.result as Int) + 1
        }
    }

    /**
     * The first resume passes Unit only to run the label 0 step.
     */
    private fun started(recorder: Recorder): Body =
        Body(recorder).also { it.resume(Unit) }

    @Test
    fun resumeValueAndFailurePassThroughTheBody() {
        val recorder = Recorder()
        val body = started(recorder)
        assertEquals(null, recorder.outcome)
        body.resume(41)
        assertEquals(42, recorder.outcome!!.getOrThrow())

        val failed = Recorder()
        val failure = IllegalStateException("backend down")
        // throwOnFailure at label 1 throws this exception, and the completion receives it as a
        // failed Result.
        started(failed).resumeWithException(failure)
        assertSame(failure, failed.outcome!!.exceptionOrNull())
    }
}
