/*
 * Per-frame animation callback that turns the animated running total into step-by-step scroll
 * calls.
 */
package unnamed

class ScrollByLambda(
    private val consumedDelta: ConsumedDelta,
    private val scrollState: ScrollLogic,
    private val scope: OffsetScrollScope
) : Function2<Float, Float, Unit> {
    override fun invoke(deltaScaled: Float, scroll: Float) {
        // Subtracting what was already consumed gives this frame's step; for example, a total of
        // 30 with 20 consumed scrolls 10.
        val delta = deltaScaled - consumedDelta.value
        val offset = scrollState.floatToOffset(scrollState.roundToPixels(delta))
        val roundedConsumedDelta = scrollState.roundToPixels(
            scrollState.offsetToFloat(scope.scrollBy(offset))
        )
        // Only the amount actually consumed is added, so any unconsumed remainder carries into the
        // next frame's step.
        consumedDelta.value += roundedConsumedDelta
    }
}
