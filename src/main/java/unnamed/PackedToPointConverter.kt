/*
 * Copies a point's x and y into a Vector2.
 */
package unnamed

object PackedToPointConverter : (PointValue) -> Vector2 {
    override fun invoke(o: PointValue): Vector2 {
        val x = o.x
        val y = o.y
        return Vector2(x, y)
    }
}
