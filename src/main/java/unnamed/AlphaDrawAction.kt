package unnamed

class AlphaDrawAction(
    private val color: Long,
    private val alphaState: StateHolder<Float>,
) : (DrawingScope) -> Unit {
    override fun invoke(scope: DrawingScope) {
        // Ensure alpha is in valid range by clamping
        val alphaValue = alphaState.value.coerceIn(0f, 1f)
        // A stored 1.4 draws at alpha 1.0, and -0.2 draws at 0.0.
        scope.drawShape(color = color, alpha = alphaValue)
    }
}
