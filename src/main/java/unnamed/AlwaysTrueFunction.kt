/*
 * Singleton one-argument function that ignores its argument and returns true.
 */
package unnamed

object AlwaysTrueFunction : kotlin.jvm.internal.Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = true
}
