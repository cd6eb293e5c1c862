package unnamed

import androidx.compose.foundation.MutatePriority as InputPriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState as LoadingController

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun LoadingController.UserInputAwaitSuspend() {
    // Loads at user-input priority and suspends for as long as the load does.
    show(InputPriority.UserInput)
}
