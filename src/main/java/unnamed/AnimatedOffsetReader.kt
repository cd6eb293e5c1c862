/*
 * Semantics block that, when invoked with a SemanticsPropertyReceiver, sets ProgressBarRangeInfo
 * from value and range.
 */
package unnamed

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class AnimatedOffsetReader(val value: Float, val range: ClosedFloatingPointRange<Float>) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        val scope = receiver as SemanticsPropertyReceiver
        val bounds = range
        // The value is clamped into the range before it is stored, so 1.5 with range 0f..1f is
        // reported as 1f.
        val info = ProgressBarRangeInfo(value.coerceIn(bounds), bounds)
        val key = SemanticsProperties.ProgressBarRangeInfo
        scope.set(key, info)
        return Unit
    }
}
