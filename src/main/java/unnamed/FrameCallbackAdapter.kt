/*
 * Cancellation handler that takes a cause, ignores it, and removes callback from the clock's
 * Choreographer so the callback no longer fires.
 */
package unnamed

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiFrameClock
import kotlin.jvm.internal.Lambda

/**
 * キャンセル時に登録済みのフレームコールバックを解除する。
 */
class FrameCallbackAdapter(
    @JvmField val clock: AndroidUiFrameClock,
    @JvmField val callback: Choreographer.FrameCallback,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(cause: Any?): Any? {
        clock.choreographer.removeFrameCallback(callback)
        return Unit
    }
}
