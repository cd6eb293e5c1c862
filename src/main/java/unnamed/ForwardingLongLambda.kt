/*
 * Adapts a one-argument callback to ScrollAnimationState.advanceFrame, adding the stored owner and
 * index.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ForwardingLongLambda(
    private val owner: ScrollAnimationState,
    private val index: Int,
) : Lambda(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A non-Number argument throws ClassCastException. Fractional values are truncated.
        val longValue = (value as Number).toLong()
        return ScrollAnimationState.advanceFrame(owner, index, longValue)
    }
}
