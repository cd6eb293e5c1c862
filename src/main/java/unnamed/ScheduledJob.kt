package unnamed

import android.os.Bundle

/** A job that schedules its work when run; true when new work was scheduled. */
interface ScheduledJob {
    fun runJob(extras: Bundle): Boolean
}
