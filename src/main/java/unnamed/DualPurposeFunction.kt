/*
 * One function object that does one of two jobs depending on kind. Kind 0 builds a
 * WeakListenerRegistry from a lifecycle scope holder and an owner callback. Any other kind
 * consumes a pointer input change that falls inside a hit region.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

// Merged lambda: `kind` selects which of the two bodies runs
class DualPurposeFunction(
    @JvmField
    val source: Any?,
    @JvmField
    val kind: Int,
    @JvmField
    val value: Any?,
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if the caller passes anything other than
                // a CoroutineScope.
                input as CoroutineScope
                val emojiSpanOwner = value as SpanOwner
                // The callback is built with mode 0 and wraps the SpanOwner held in value.
                val callback = OwnerCallback(0, emojiSpanOwner)
                val lifecycleCoroutineScope = source as LifecycleScopeHolder
                return WeakListenerRegistry(lifecycleCoroutineScope, callback)
            }

            else -> {
                // In this branch input must be an InputChange, value a RegionSize and source a
                // HitRegion; otherwise a cast throws.
                val change = input as InputChange
                val position = change.position
                val size = value as RegionSize
                // The change is consumed only when the hit region contains its position for the
                // given size; either way the result is Unit.
                if ((source as HitRegion).contains(position, size)) {
                    change.consume()
                }
                return Unit
            }
        }
    }
}
