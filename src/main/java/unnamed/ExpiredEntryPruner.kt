/*
 * Prunes stale entries from a timestamp store each time the given lifecycle owner starts. accept
 * must run first: it registers this object both as a lifecycle observer and as an activity
 * callback. The activity callbacks have empty bodies.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ExpiredEntryPruner(
    private val lifecycleOwner: LifecycleOwner,
    private val timestampStore: TimestampStore
) : ValueConsumer<Application>, DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    override fun accept(application: Application) {
        lifecycleOwner.lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * If the owner is already started when accept adds the observer, this runs right away. An
     * entry is kept while its time plus 10 minutes is after now, and kept entries are stamped with
     * the current time. For example, 10:00 with now at 10:05 is kept and becomes 10:05; at 10:12
     * it is dropped.
     */
    override fun onStart(owner: LifecycleOwner) {
        val store = timestampStore.store
        val clock = timestampStore.clock

        val validEntries = store.entries()
            .filter { (_, startTime) ->
                startTime
                    .plusMinutes(10L)
                    .isAfter(clock.currentLocalTime())
            }

        val validState = validEntries.keys
            .associateWith { clock.currentLocalTime() }

        // Only the kept keys stay in the store.
        store.replaceAll(validState)
    }
}
