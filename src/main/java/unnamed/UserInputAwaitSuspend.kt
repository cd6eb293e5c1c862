package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun TooltipState.UserInputAwaitSuspend() {
    // Shows at user-input priority and suspends for as long as the tooltip shows.
    show(MutatePriority.UserInput)
}
