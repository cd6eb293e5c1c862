/*
 * Tracks app sessions for analytics. accept hooks this object into the process lifecycle and into
 * activity callbacks, so it must run before any session events can arrive. onStart records the
 * start time and, for logged-in users, logs an "App session" event with an access point. onStop
 * logs the elapsed seconds. sessionSource is the shared state between these steps: it is
 * "closedapp" after accept, becomes "notification" when an activity is created from a flagged
 * intent, and becomes "background" on every stop, so the next start reports how the app was
 * re-entered.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import dagger.Lazy
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class AppSessionTracker(
    val analytics: Lazy<EventLogger2>,
    val clock: DateTimeHelper,
    val lifecycleOwner: LifecycleOwner,
    val logger: TimberLogger,
    val activityObserver: LifecycleLogger,
    val authenticationHelper: Lazy<SessionPreferences>
) : ValueConsumer<Application>, LifecycleCallbacks, Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first onStart; while it is null, onStop sends no duration event.
     */
    var sessionStart: LocalDateTime? = null
    var sessionSource: String? = null

    override fun accept(value: Application) {
        logger.logInfo("[Application] - onCreate()")

        lifecycleOwner.lifecycle.addObserver(this)
        value.registerActivityLifecycleCallbacks(this)
        value.registerActivityLifecycleCallbacks(activityObserver)

        sessionSource = "closedapp"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A missing extras bundle or a missing key leaves the source unchanged, and so does a
        // false flag.
        activity.intent.extras?.getBoolean("isComingFromNotification")?.let {
            if (it) sessionSource = "notification"
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onStart(owner: LifecycleOwner) {
        sessionStart = clock.currentLocalDateTime()

        if (authenticationHelper.get().isLoggedIn()) {
            // A null source is sent as an empty string.
            AnalyticsEvents.track(analytics.get(), "App session", mapOf("accessPoint" to sessionSource.orEmpty()))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        sessionSource = "background"

        sessionStart?.let { startTime ->
            val duration = ChronoUnit.SECONDS.between(startTime, clock.currentLocalDateTime()).toInt()
            analytics.get().logEvent(
                "App Session Duration",
                mapOf("sessionTime" to duration),
                listOf(LogDestination.Mixpanel)
            )
        }
    }
}
