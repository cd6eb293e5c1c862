/*
 * Bridges a Choreographer frame to a suspended coroutine: on the next frame it runs onFrame with
 * the frame time and resumes the continuation with the result.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

class FrameResumeCallback(
    @JvmField
    val continuation: CancellableContinuation<Any?>,
    clock: FrameClock,
    @JvmField
    val onFrame: (Long) -> Any?
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        var obj: Any?
        try {
            obj = onFrame(frameTimeNanos)
        } catch (th: Throwable) {
            // The failure is caught so the continuation is resumed with it instead of the
            // exception escaping the Choreographer callback.
            obj = ResultKt.createFailure(th)
        }
        continuation.resumeWith(obj)
    }
}
