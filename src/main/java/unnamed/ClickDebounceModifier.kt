/*
 * Makes an element clickable but drops clicks for delayMillis after each accepted one: the click
 * handler clears a remembered flag, and a LaunchedEffect keyed on it restores it.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.delay

public fun Modifier.clickWithDebounce(delayMillis: Long = 250, onClick: () -> Unit): Modifier = composed {
    val isClickable = remember { mutableStateOf(true) }

    // Re-enables clicks once the delay has passed
    LaunchedEffect(isClickable.value) {
        if (!isClickable.value) {
            delay(delayMillis)
            isClickable.value = true
        }
    }

    Modifier.clickable {
        // Clicks during the pause are ignored, not queued.
        if (isClickable.value) {
            // Disable the element temporarily
            isClickable.value = false
            onClick()
        }
    }
}
