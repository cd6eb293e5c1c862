/*
 * One-argument callback chosen by kind: 0 builds a G11 from source, cast to P12, and the incoming
 * map; any other kind appends source's b() as a nullable Float to the incoming list and returns
 * true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class MapCollectorLambda(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun g(o: Any?): Any? = when (kind) {
        0 -> {
            val map = o as Map<*, *>
            G11(source as P12, map)
        }

        else -> {
            (o as MutableList<Any?>).add((source as _a).b() as Float?)
            true
        }
    }
}
