package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [ProgressIndicator] with the given progress, modifier, colors, sizes and cap.
 */
@Composable
fun OverlayContentLambda(
    progress: () -> Float,
    modifier: Modifier,
    color: Long,
    strokeWidth: Float,
    trackColor: Long,
    strokeCap: Int,
    gapSize: Float,
){
    // Passes every argument through unchanged and in the same order, with no layout of its own.
    ProgressIndicator(progress, modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
}
