package unnamed

object RectToVector4Converter : (Rect4) -> Vector4 {
    /**
     * Writes left, top, right and bottom into x, y, z and w, in that order.
     */
    override fun invoke(r: Rect4): Vector4 =
        Vector4(r.left, r.top, r.right, r.bottom)
}
