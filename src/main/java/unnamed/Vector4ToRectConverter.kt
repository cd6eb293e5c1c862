/*
 * Maps x, y, z and w to the rectangle in the order RectToVector4Converter writes them.
 */
package unnamed

object Vector4ToRectConverter : (Vector4) -> Rect4 {
    override fun invoke(v: Vector4): Rect4 =
        Rect4(v.x, v.y, v.z, v.w)
}
