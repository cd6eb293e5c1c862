/*
 * Stops work for a token; stopWork delegates to stopWorkWithReason with the fixed reason -512.
 */
package unnamed

import androidx.work.impl.StartStopToken

interface WorkStopper {
    fun stopWork(workSpecId: StartStopToken) {
        stopWorkWithReason(workSpecId, -512)
    }

    fun stopWorkWithReason(workSpec: StartStopToken, reason: Int)
}
