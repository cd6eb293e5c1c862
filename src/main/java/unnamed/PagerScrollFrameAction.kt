package unnamed

class PagerScrollFrameAction(val lastValue: FloatHolder, val scope: FloatConverter) : (Float, Float) -> Unit {
    override fun invoke(currentValue: Float, velocity: Float) {
        // Scroll by the change since the last frame and add what was actually consumed
        val delta = currentValue - lastValue.value

        val consumed = scope.convert(delta)

        // Only the consumed amount is added, so any unconsumed part is asked for again on the next
        // frame.
        lastValue.value += consumed
    }

}
