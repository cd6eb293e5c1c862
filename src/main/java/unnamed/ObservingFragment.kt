/*
 * A fragment that refreshes the user session on every start. While its view is at least STARTED,
 * it collects the view model state and hands UI events to DtxSplashEventObserver. Its own
 * routeUser override does nothing, so the superclass routing runs only through the companion's
 * onFinish, which calls routeAfterChecks.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ObservingFragment : HiltContextFragment() {
    var binding: ToastPresenter? = null
    private val viewModel: SessionCheckViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        // This runs in viewModelScope, so a fragment stop does not cancel it; only clearing the
        // ViewModel does.
        viewModel.viewModelScope.launch(viewModel.ioContext) {
            viewModel.refreshUserSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.state
        val minActiveState = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(minActiveState) {
                state.collect { }
            }
        }
        val events = viewModel.uiState
        viewLifecycleOwner.lifecycleScope.launch {
            // Finish hands over to the superclass routeUser, not this class's empty override.
            DtxSplashEventObserver(this@ObservingFragment, minActiveState, events, this@ObservingFragment).observeEvent()
        }
    }

    @Synchronized override fun routeUser() {
    }

    private fun routeAfterChecks() {
        // Calling super here skips the empty override in this class.
        super.routeUser()
    }

    companion object {
        fun onFinish(fragment: ObservingFragment) {
            fragment.routeAfterChecks()
        }
    }
}

/** ObservingFragment's injection (the fragment component). */
interface ObservingFragmentInjector {
    fun inject(observingFragment: ObservingFragment)
}

/** Starts [activityClass] as the only activity of a new task. */
fun ObservingFragment.startActivityAndClear(activityClass: Class<*>) {
    // requireActivity throws IllegalStateException if the fragment is not attached. The two flags
    // start the activity on top of a fresh task, with the old back stack removed.
    startActivity(
        Intent(requireActivity(), activityClass)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
    )
}
