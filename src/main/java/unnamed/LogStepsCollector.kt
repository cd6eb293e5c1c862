package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
        * Launches logging of the steps held by the fragment's view model.
        */
        internal fun LogStepsFragment.launchLogSteps(coroutineScope: CoroutineScope) {
                  // Logging runs in the caller's scope and stops when that scope is cancelled.
                  coroutineScope.launch {
                            logSteps(viewModel)
                  }
        }
