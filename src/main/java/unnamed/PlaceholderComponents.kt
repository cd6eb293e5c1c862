/*
 * Draws a shimmering placeholder that fades in over 2000 ms and fades out over 1500 ms.
 * PlaceholderAnimation wraps PlaceholderList in AnimatedVisibility, so the list is composed only
 * while it is visible or fading out. PlaceholderList builds one shimmer brush with a 3000 ms cycle
 * and paints it as two blurred borders stacked in a Box across the full width: a square one and a
 * rounded one.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

object PlaceholderComponents {
  /**
   * The default colors read LocalColorScheme at the call site, and the list starts and ends on
   * surface, with surfaceVariant in the middle.
   */
  @Composable
  fun PlaceholderAnimation(
    visible: Boolean,
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(
      LocalColorScheme.current.surface,
      LocalColorScheme.current.surfaceVariant, 
      LocalColorScheme.current.surface
    )
  ) {
    AnimatedVisibility(
      visible = visible,
      enter = fadeIn(
        animationSpec = tween(
          durationMillis = 2000
        )
      ),
      exit = fadeOut(
        animationSpec = tween(
          durationMillis = 1500
        )
      )
    ) {
      PlaceholderList(
        modifier = modifier,
        colors = colors
      )
    }
  }

  @Composable
  fun PlaceholderList(
    modifier: Modifier,
    colors: List<Color>
  ) {
    // Both borders draw with this one brush, so they share the same colors and the same 3000 ms
    // timing.
    val brush = rememberShimmerBrush(
      durationMillis = 3000,
      colors = colors
    )

    Box(
      modifier = modifier
        .fillMaxWidth(),
      contentAlignment = Alignment.TopStart
    ) {
      // Square 8 dp border with a 10 dp blur; the Rectangle treatment keeps the blur inside the
      // box bounds.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .blur(10.dp, BlurredEdgeTreatment.Rectangle)
          .border(8.dp, brush, RectangleShape),
      )

      // 12 dp border with 32 dp rounded corners; the Unbounded treatment lets the 16 dp blur
      // spread past the box edges.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .blur(16.dp, BlurredEdgeTreatment.Unbounded)
          .border(12.dp, brush, RoundedCornerShape(32.dp))
      )
    }
  }
}
