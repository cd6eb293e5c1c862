/*
 * Builds a point from the vector's x and y.
 */
package unnamed

object PointToPackedConverter : (Vector2) -> PointValue {
    override fun invoke(o: Vector2): PointValue {
        return pointOf(o.x, o.y)
    }
}
