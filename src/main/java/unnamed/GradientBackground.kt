/*
 * Draws a full-width strip of the given thickness, shaded top to bottom from transparent to a
 * faint shadow, and faded as a whole by alpha.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

@Composable
fun GradientBackground(alpha: Float, thickness: Dp) {
    // The shadow end sits at 8% opacity, and the layer alpha scales it further: alpha 0.5 leaves
    // 4%.
    val gradientColors = listOf(
        Color.Transparent,
        ColorValues.shadow.copy(alpha = 0.08f)
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(thickness)
            .graphicsLayer(alpha = alpha)
            .background(Brush.verticalGradient(gradientColors))
    )
}
