/*
 * Runs one of two actions by kind: 0 clears a View's keep-screen-on flag, and other kinds release
 * a Releasable.
 */
package unnamed

import android.view.View

class ScreenActionRunnable(val kind: Int, val target: Any) :
    ActionCallback2 {
    override fun invoke() {
        when (this.kind) {
            0 -> (this.target as View).setKeepScreenOn(false)
            else -> (this.target as Releasable).release()
        }
    }
}
