package unnamed

import androidx.compose.runtime.Composable

// Content that intentionally draws nothing
val surfaceLambda: @Composable () -> Unit = {}
