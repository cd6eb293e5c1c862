package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class DispatchLambda(
    private val kind: Int,
    private val payload: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * kind picks the casts. 0 expects a SemanticsPropertyReceiver and a String payload, 1 expects an IntRange and a
     * String payload, and any other kind expects a SemanticsPropertyReceiver and a LogEntry payload. A mismatch
     * throws ClassCastException.
     */
    override fun invoke(anything: Any?): Any? {
        when (kind) {
            0 -> {
                val logScope = anything as SemanticsPropertyReceiver
                logScope.set(LogKeys.Text, listOf(TextValue(payload as String)))
                // Applied after the text is set, always with mode 0.
                applyMode(logScope, 0)
                return Unit
            }
            1 -> {
                return PathUtils.slice(payload as String, anything as IntRange)
            }
            else -> {
                applyEntry(anything as SemanticsPropertyReceiver, payload as LogEntry)
                return Unit
            }
        }
    }
}
