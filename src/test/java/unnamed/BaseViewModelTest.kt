/*
 * Exercises BaseViewModel's two helpers. runSafely wraps a suspending block's outcome in a Result
 * and reports failures to the LogWriter. updateState replaces the state flow's value with a
 * function of the current one. RecordingLogger captures what is reported, so tests can check that
 * successes and cancellations log nothing. Each test gets a new view model whose state starts at
 * data 0 with status "idle".
 */
package unnamed

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class BaseViewModelTest {
    /**
     * Keeps every error passed to logError, in order; info and tagged messages are dropped.
     */
    private class RecordingLogger : LogWriter {
        val errors = mutableListOf<Throwable>()
        override fun logError(e: Throwable) {
            errors += e
        }
        override fun logInfo(message: String) {}
        override fun logWithTag(tag: String, message: String) {}
    }

    private val logger = RecordingLogger()
    /**
     * The state field is set here, before any test calls updateState, which works on it.
     */
    private val viewModel = BaseViewModel<Int>(logger).apply {
        state = MutableStateFlow(StateValue(0, "idle"))
    }

    @Test
    fun runSafelyReturnsTheBlocksValue() = runBlocking {
        val result = viewModel.runSafely { 42 }
        assertEquals(42, result.getOrNull())
        assertTrue(logger.errors.isEmpty())
    }

    @Test
    fun runSafelyLogsAFailureAndHandsItBack() = runBlocking {
        val error = IllegalStateException("backend down")
        val result = viewModel.runSafely<Int> { throw error }
        assertSame(error, result.exceptionOrNull())
        assertEquals(listOf<Throwable>(error), logger.errors)
    }

    @Test
    fun runSafelyPassesCancellationOn() = runBlocking {
        try {
            // A CancellationException must propagate out of runSafely rather than become a failed
            // Result, so coroutine cancellation keeps working; fail runs only if the exception was
            // swallowed.
            viewModel.runSafely<Int> { throw CancellationException("screen left") }
            fail("cancellation was swallowed")
        } catch (expected: CancellationException) {
        }
        assertTrue(logger.errors.isEmpty())
    }

    @Test
    fun updateStateKeepsTheStatusAndChangesTheData() {
        viewModel.updateState { it.copy(data = it.data + 5) }
        assertEquals(StateValue(5, "idle"), viewModel.state.value)
    }

    @Test
    fun updateStateLosesNoUpdateMadeAtTheSameTime() {
        // Eight threads each add 1 two thousand times, released together by the latch. The total
        // must be 16,000, which holds only if each read-modify-write is applied atomically, with
        // no update overwriting another.
        val threads = 8
        val perThread = 2_000
        val pool = Executors.newFixedThreadPool(threads)
        val start = CountDownLatch(1)
        repeat(threads) {
            pool.execute {
                start.await()
                repeat(perThread) { viewModel.updateState { it.copy(data = it.data + 1) } }
            }
        }
        start.countDown()
        pool.shutdown()
        // awaitTermination returns false if the workers are still running after 30 seconds, which
        // fails the test instead of reading a partial sum.
        assertTrue(pool.awaitTermination(30, TimeUnit.SECONDS))
        assertEquals(threads * perThread, viewModel.state.value.data)
    }
}
