/*
 * Launches viewModel.load() in viewModelScope on viewModel.dispatcher, unless the stored job is
 * still running.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StartJobOnce(viewModel: DataViewModel) {
    val job = viewModel.job
    if (job == null || job.isCompleted) {
        viewModel.job = viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.load()
        }
    }
}
