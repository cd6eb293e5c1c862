package unnamed

import android.os.Bundle

/** Schedules a kind of work unless it is pending or running; true when work was enqueued. */
interface WorkScheduler {
    fun scheduleIfNeeded(bundle: Bundle?): Boolean
}
