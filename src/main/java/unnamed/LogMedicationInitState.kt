/*
 * Starts loading the view state in viewModelScope by running logMedicationSeriesUpdate through
 * execute.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Initialize the view's content.
   */
  fun LogMedicationViewModel.initializeState() {
    viewModelScope.launch {
      execute {
        logMedicationSeriesUpdate()
      }
    }
  }
