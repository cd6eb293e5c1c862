/*
 * Forwards activity pause and resume events to one registered listener as state codes: 2 for
 * paused, 1 for resumed.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var listener: StartCallback? = null
    var pendingResume = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        listener?.onStateChanged(2)
    }
    override fun onActivityResumed(activity: Activity) {
        val l = listener
        if (l != null) {
            l.onStateChanged(1)
        } else {
            // With no listener set, a resume is only recorded in this flag, which nothing here
            // clears, while a pause with no listener is simply dropped.
            pendingResume = true
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
