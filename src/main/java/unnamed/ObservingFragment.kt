package unnamed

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
        // Runs on every start on the view model's I/O context, so it can outlive the fragment's
        // stop.
        viewModel.viewModelScope.launch(viewModel.ioContext) {
            viewModel.refreshUserSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel.mutableUiState()
        val minActiveState = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return.
            repeatOnLifecycle(minActiveState) {
                state.collect { }
            }
        }
        val events = viewModel.events
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(minActiveState) {
                // Each event calls the superclass routeUser, not this class's empty override.
                events.collect { super@ObservingFragment.routeUser() }
            }
        }
    }

    @Synchronized override fun routeUser() {
    }
}
