/*
 * Continuation state for VQ.a's scroll capture image request. Besides result and label it has
 * fields for a callback, a session, a capture rect and two offsets. u stores the resumed result,
 * sets the sign bit of label and calls VQ.a with `$session`, two nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback", f = "ComposeScrollCaptureCallback.android.kt", l = [129, 132], m = "onScrollCaptureImageRequest")
class ScrollCaptureContinuation(
    @JvmField val `$session`: VQ,
    completion: iV?
) :  iV(completion) {

    @JvmField
    var callback: VQ? = null

    @JvmField
    var session: Any? = null

    @JvmField
    var captureRect: sT0? = null

    @JvmField
    var captureOffsetX: Int = 0

    @JvmField
    var captureOffsetY: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return VQ.a(this.`$session`, null, null, this)
    }
}
