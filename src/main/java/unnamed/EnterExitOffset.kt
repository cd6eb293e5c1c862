/*
 * Maps a visibility state, passed as the single argument, to a transform pivot. Ordinal 0 prefers
 * the enter spec's pivot and falls back to the exit spec's. Ordinal 2 does the reverse. Ordinal 1
 * uses visibleOffset as it is.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

class EnterExitOffset(
    @JvmField val visibleOffset: TransformPivot,
    @JvmField val enterState: EnterSpec,
    @JvmField val exitState: ExitSpec
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val targetState = o as VisibilityState
        val offset: TransformPivot?
        when (targetState.ordinal) {
            0 -> {
                val offsetDelta = this.enterState.data().pivotSpec
                if (offsetDelta != null) {
                    offset = TransformPivot(offsetDelta.packedPivot)
                } else {
                    offset = this.exitState.data().pivotSpec?.let { TransformPivot(it.packedPivot) }
                }
            }

            1 -> {
                offset = this.visibleOffset
            }

            2 -> {
                val offsetDelta = this.exitState.data().pivotSpec
                if (offsetDelta != null) {
                    offset = TransformPivot(offsetDelta.packedPivot)
                } else {
                    offset = this.enterState.data().pivotSpec?.let { TransformPivot(it.packedPivot) }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // When neither spec has a pivot, offset is null and TransformPivot.DEFAULT is wrapped
        // instead, so none of the three states yields null.
        return TransformPivot(offset?.packedValue ?: TransformPivot.DEFAULT)
    }
}
