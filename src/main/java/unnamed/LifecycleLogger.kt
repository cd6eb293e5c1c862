/*
 * Logs activity lifecycle transitions through the injected TimberLogger. Create, start, resume,
 * pause and stop each write one info line, prefixed with the activity's runtime class name in
 * brackets. When a FragmentActivity is created, the shared fragment callbacks are also registered
 * with that activity's fragment manager.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

public class LifecycleLogger(
    private val logger: TimberLogger,
    private val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStopped(activity: Activity) {
        logger.logInfo("[${activity::class.java.name}] - onStop()")
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        logger.logInfo("[${activity::class.java.name}] - onStart()")
    }

    /**
     * Destruction and state saving log nothing, and the fragment callbacks registered at creation
     * are left in place.
     */
    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.logInfo("[${activity::class.java.name}] - onCreate()")
        // Fragment callbacks are registered only for FragmentActivity instances whose fragment
        // manager is non-null; otherwise only the creation is logged.
        if (activity is FragmentActivity) {
            // Passing true registers recursively, so fragments held by nested child fragment
            // managers also reach the callbacks.
            activity.supportFragmentManager.let { fm ->
                fm.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks,
                    true
                )
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        logger.logInfo("[${activity::class.java.name}] - onResume()")
    }

    override fun onActivityPaused(activity: Activity) {
        logger.logInfo("[${activity::class.java.name}] - onPause()")
    }
}
