/*
 * Two-argument composable body, taking a Composer and change flags, that draws a button. Its
 * colors come from ColorDefaults.colors for duration, its content is a TextContent holding label,
 * and its click callback is an IndexedCallback built around animationSpec.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BoundedContentLambda(
    @JvmField val duration: Long,
    @JvmField val animationSpec: ClickTarget,
    @JvmField val label: String
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val p0 = o as Composer
        val p1 = (o1 as Number).toInt()
        // The body runs unless the low two flag bits equal 2 and the composer is skipping.
        if ((p1 and 3) != 2 || !p0.isSkipping()) {
            val value = duration
            val a1 = ColorDefaults.baseValue
            val u = ColorDefaults.colors(value, p0, 5)
            val g = animationSpec
            val l = p0.changed(g)
            var o2 = p0.rememberedValue()
            // The callback is rebuilt only when animationSpec changed or nothing is remembered
            // yet, so recompositions with the same spec reuse one instance.
            if (!l && o2 !== Composer.Empty) {
            } else {
                o2 = IndexedCallback(2, g)
                p0.updateRememberedValue(o2)
            }
            ButtonComposables.button(
                o2 as Function0<*>,
                u,
                ComposableLambdas.composableLambda(-929149933, TextContent(0, label), p0),
                p0,
                805306368,
                382
            )
        } else {
            p0.skipToGroupEnd()
        }
        return Unit
    }
}
