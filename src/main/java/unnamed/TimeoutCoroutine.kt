/*
 * Coroutine that acts as the timeout task: when run as a Runnable it cancels itself with a
 * TimeoutCancellationException. The message comes from the context's delay when that implements
 * TimeoutDiagnostics, and otherwise is a fixed text with the millisecond count.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.TimeoutCancellationException

public class TimeoutCoroutine<U, in T : U>(
    val timeMillis: Long,
    uCont: BaseContinuation
) : ScopedCoroutine<T>(uCont, uCont.context), Runnable {
    /**
     * The debug name adds the timeout, for example "(timeMillis=500)".
     */
    override fun nameString(): String = "${super.nameString()}(timeMillis=$timeMillis)"
    override fun run() {
        val coroutineScope = context
        val diagnostics = coroutineScope.findDelay() as? TimeoutDiagnostics
        val message = diagnostics?.let {
            timeMillis.toDuration(DurationUnit.MILLISECONDS)
            it.timeoutMessage()
        } ?: "Timed out waiting for $timeMillis ms"
        cancelCoroutine(TimeoutCancellationException(message, this))
    }
}
