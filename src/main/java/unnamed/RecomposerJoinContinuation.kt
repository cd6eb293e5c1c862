package unnamed

import androidx.compose.runtime.Recomposer

/** Completes once the recomposer reports that it has shut down. */
val isShutDown: suspend (Recomposer.State) -> Boolean = { state -> state == Recomposer.State.ShutDown }
