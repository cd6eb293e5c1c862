package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment half of the app's lifecycle log (LifecycleLogger registers it on each activity):
 * each step is logged with the fragment's class name, as LifecycleLogger logs activities.
 */
class SessionTimer(private val logger: TimberLogger) : FragmentManager.FragmentLifecycleCallbacks() {
    private fun log(fragment: Fragment, step: String) = logger.logInfo("[${fragment::class.java.name}] - $step()")

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = log(f, "onAttach")

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) =
        log(f, "onViewCreated")

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = log(f, "onResume")

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = log(f, "onPause")

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = log(f, "onDetach")
}
