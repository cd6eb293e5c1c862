/*
 * Rounds each vector coordinate to the nearest Int to form an offset.
 */
package unnamed

object IntOffsetToPackedConverter : (Vector2) -> IntOffsetValue {
    override fun invoke(vector: Vector2): IntOffsetValue =
        intOffsetOf(Math.round(vector.x), Math.round(vector.y))
}
