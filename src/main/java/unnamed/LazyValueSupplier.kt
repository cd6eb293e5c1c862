/*
 * Returns a value chosen by kind. For kind 0 the state must be a StyledNode; for any other kind it
 * must be a PendingSource, or the cast throws. Other kinds yield a state holding an empty list
 * when the source is non-null, otherwise null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Kind 0 picks a content style from the current theme and color; any other kind builds a list state.
class LazyValueSupplier(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val local = ContentStyles.local
                val node = state as StyledNode
                val style = CompositionLocals.currentValue(node, local) as ContentStyle
                val color = (CompositionLocals.currentValue(node, ContentColorLocal.local) as Color).value
                // When isLight() is true, a content color with luminance above 0.5 picks onBright,
                // and 0.5 or less picks onDark. Otherwise the result is fallback.
                return if ((CompositionLocals.currentValue(node, ThemeLocal.local) as ThemeFlags).isLight()) {
                    if (AnalyticsEvents.luminance(color) > 0.5) ContentStyles.onBright else ContentStyles.onDark
                } else {
                    ContentStyles.fallback
                }
            }
            else -> return StateFactory.of(
                if ((state as PendingSource).source != null) ArrayList<Any?>(0) else null
            )
        }
    }
}
