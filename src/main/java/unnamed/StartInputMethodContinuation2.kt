/*
 * Continuation for a suspended startInputMethod call: on resumption it stores the result, flags
 * label and re-enters platformSession.c with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "androidx.compose.ui.platform.AndroidPlatformTextInputSession",
    f = "AndroidPlatformTextInputSession.android.kt",
    l = [73],
    m = "startInputMethod"
)
internal class StartInputMethodContinuation2(val platformSession: pb, continuation: iV) :
    iV(continuation) {
  var result: Any? = null
  var label: Int = 0

  override fun u(obj: Any?): Any? {
    this.result = obj
    // Sets the sign bit of label while keeping its lower bits.
    this.label = this.label or Int.MIN_VALUE
    return this.platformSession.c(null, this)
  }
}
