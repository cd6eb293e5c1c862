/*
 * Animates from 0 to the offset's float value, with ScrollByLambda scrolling each frame and
 * recording progress in consumedDelta.
 */
package unnamed

import androidx.compose.animation.core.animate

suspend fun OffsetScrollScope.SemanticsScrollByContinuation(
    scrollState: ScrollLogic,
    offset: Long,
    consumedDelta: ConsumedDelta
) {
    animate(
        0f,
        scrollState.offsetToFloat(offset),
        block = ScrollByLambda(consumedDelta, scrollState, this)
    )
}
