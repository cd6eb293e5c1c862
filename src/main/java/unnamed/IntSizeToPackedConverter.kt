package unnamed

/**
 * Rounds before clamping, so -3.6 first becomes -4 and then 0.
 */
object IntSizeToPackedConverter : (Vector2) -> IntSizeValue {
    // Negative sizes are clamped to zero.
    override fun invoke(vector: Vector2): IntSizeValue =
        intSizeOf(Math.round(vector.x).coerceAtLeast(0), Math.round(vector.y).coerceAtLeast(0))
}
