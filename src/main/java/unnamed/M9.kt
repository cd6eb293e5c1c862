/*
 * Continuation frame for C9.a. u stores the resumed result in s, sets the sign bit of label u so
 * the callee can tell a resumption from a fresh call, and calls t.a again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "androidx.compose.ui.contentcapture.AndroidContentCaptureManager",
    f = "AndroidContentCaptureManager.android.kt",
    l = [186, 196],
    m = "boundsUpdatesEventLoop\$ui_release"
)
class M9(@JvmField val t: C9, continuation: iV?) : iV(continuation) {
    @JvmField
    var q: C9? = null

    @JvmField
    var r: IH? = null

    @JvmField
    var s: Any? = null

    @JvmField
    var u: Int = 0

    override fun u(result: Any?): Any? {
        this.s = result
        u = u or Int.MIN_VALUE
        return t.a(this)
    }
}
