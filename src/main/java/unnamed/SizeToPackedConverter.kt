/*
 * Builds a size from the vector's x and y.
 */
package unnamed

object SizeToPackedConverter : (Vector2) -> SizeValue {
    override fun invoke(v: Vector2): SizeValue {
        val packed = sizeOf(v.x, v.y)
        return packed
    }

}
