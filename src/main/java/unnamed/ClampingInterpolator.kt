/*
 * Clamps every incoming component to -2..2 before returning, packing or converting it, so each
 * override works only on bounded values. The range appears both in the literals of each clamp call
 * and in what b and c return, so changing it means editing both places.
 */
package unnamed

class ClampingInterpolator(name: String, id: Int, model: Long) : AN(name, id, model) {
    /**
     * Writes the clamped values back into the caller's array and returns that same array instance.
     */
    override fun a(v: FloatArray): FloatArray {
        v[0] = clampComponent(v[0], -2.0f, 2.0f)
        v[1] = clampComponent(v[1], -2.0f, 2.0f)
        v[2] = clampComponent(v[2], -2.0f, 2.0f)
        return v
    }

    override fun b(component: Int) = 2.0f

    override fun c(component: Int) = -2.0f

    override fun e(v0: Float, v1: Float, v2: Float): Long {
        val x = clampComponent(v0, -2.0f, 2.0f)
        val y = clampComponent(v1, -2.0f, 2.0f)
        // both clamped components packed into one value, first in the high bits
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun f(v: FloatArray): FloatArray {
        v[0] = clampComponent(v[0], -2.0f, 2.0f)
        v[1] = clampComponent(v[1], -2.0f, 2.0f)
        v[2] = clampComponent(v[2], -2.0f, 2.0f)
        return v
    }

    /**
     * Only the third argument is used: 5.0 gives 2.0, while -0.5 is returned unchanged.
     */
    override fun g(v0: Float, v1: Float, v2: Float): Float {
        return clampComponent(v2, -2.0f, 2.0f)
    }

    override fun h(v0: Float, v1: Float, v2: Float, alpha: Float, colorSpace: AN): Long {
        return KV0.c(
            clampComponent(v0, -2.0f, 2.0f),
            clampComponent(v1, -2.0f, 2.0f),
            clampComponent(v2, -2.0f, 2.0f),
            alpha,
            colorSpace
        )
    }

    private fun clampComponent(value: Float, min: Float, max: Float): Float {
        return value.coerceIn(min, max)
    }
}
