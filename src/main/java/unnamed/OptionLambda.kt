package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * Case 0 labels the SemanticsPropertyReceiver with the captured string. Any other index reads from the captured
 * ValueHolder.
 */
class OptionLambda(
    @JvmField val caseIndex: Int,
    @JvmField val value: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                LogScopeKt.setLabel(p1 as SemanticsPropertyReceiver, value as String)
                Unit
            }
            else -> {
                val max = (p1 as Number).toFloat()
                ValueHolder.current(value as ValueHolder).combine(ValueKind.DEFAULT)
            }
        }
    }
}
