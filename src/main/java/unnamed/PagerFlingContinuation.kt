/*
 * Continuation state for a fling call on an XF1: u saves the resumed result, sets the sign bit of
 * label and calls `$flingDecay`.a again with null, 0 and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "androidx.compose.foundation.pager.PagerWrapperFlingBehavior", f = "LazyLayoutPager.kt", l = [383], m = "performFling")
class PagerFlingContinuation(
    @JvmField val `$flingDecay`: XF1,
    completion: iV?
    ) : iV(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.`$flingDecay`.a(null, 0.0f, this)
    }

}
