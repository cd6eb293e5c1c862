/*
 * Shows a divider above the progress body and fades both together; the graphicsLayer reads the
 * Animatable's value as alpha, so value changes redraw the layer without recomposing this Column.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun AnimatedProgressContent(
    animatable: Animatable<Float, AnimationVector1D>,
    colors: ProgressColors,
) {
    Column(
        modifier =
            Modifier
                .graphicsLayer {
                    alpha = animatable.value
                },
    ) {
        LineDivider(color = colors.divider)
        ProgressBody()
    }
}
