/*
 * A two-argument lambda that calls Z6.a again with all its captured values and the given composer.
 * The incoming int is ignored, and o9.m(7) is always passed as the flags.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class M6(
    @JvmField val d: ComposableLambda,
    @JvmField val g: Modifier.a,
    @JvmField val q: ComposableLambda,
    @JvmField val r: ComposableLambda,
    @JvmField val s: ComposableLambda,
    @JvmField val t: da2,
    @JvmField val u: Long,
    @JvmField val v: Float,
    @JvmField val w: Long,
    @JvmField val x: Long,
    @JvmField val y: Long,
    @JvmField val z: Long,
    changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        (o1 as Number).toInt()
        val flags = o9.m(7)
        Z6.a(d, g, q, r, s, t, u, v, w, x, y, z, composer, flags)
        return Unit
    }
}
