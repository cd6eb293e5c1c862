/*
 * Packs three unrelated two-argument functions into one Function2, chosen by the constructor's
 * variant number, with one shared instance per variant in the companion. The public invoke casts
 * both arguments to the types that variant expects and forwards them to a private overload, so
 * arguments of the wrong type throw ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

@Suppress("UNCHECKED_CAST")
internal class CompositeLambda2(private val variant: Int) : Function2<Any?, Any?, Any?> {

    companion object {
        internal val durationSpec = CompositeLambda2(0)

        internal val savedStateMapper = CompositeLambda2(1)

        internal val pairMerger = CompositeLambda2(2)

    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.variant) {
            0 -> {
                return invoke(p1 as IntSizeValue, p2 as IntSizeValue)
            }
            1 -> {
                return invoke(p1 as ItemFilter2, p2 as SavedStateWrapper)
            }
            else -> {
                // Any variant other than 0 or 1 lands here, so the pair merger is also the
                // fallback.
                return invoke(p1 as MergeablePair<Any?, Any?>?, p2 as MergeablePair<Any?, Any?>)
            }
        }
    }

    private fun invoke(
        initialSize: IntSizeValue,
        targetSize: IntSizeValue
    ): FiniteAnimationSpec<IntSizeValue> {
        return tween(durationMillis = 500, easing = MotionEasing.emphasized)
    }

    private fun invoke(
        registry: ItemFilter2,
        state: SavedStateWrapper
    ): Map<String, List<Any?>>? {
        // Each restored key is released on the holder's renderer, if one is set, before the
        // registry's values are collected.
        val v = state.wrappedHolder.value as SlotRenderer?
        if (v != null) {
            for (key in state.restoredKeys) {
                v.release(key)
            }
        }
        val contributed = state.registry.getAllValues()
        // An empty map becomes null, so nothing is returned when no values were contributed.
        return if (contributed.isEmpty()) null else contributed
    }

    private fun invoke(
        a: MergeablePair<Any?, Any?>?,
        b: MergeablePair<Any?, Any?>
    ): MergeablePair<Any?, Any?> {
        // Each slot takes a's value when a and that value are non-null, else b's: a = (k1, null)
        // with b = (k2, c2) gives (k1, c2).
        val mergedActualKey = a?.first ?: b.first
        val mergedConstraints = a?.second ?: b.second
        return MergeablePair(mergedActualKey, mergedConstraints)
    }
}
