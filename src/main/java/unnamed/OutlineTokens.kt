/*
 * Outline style constants: the outline-variant color key and a 1 dp thickness.
 */
package unnamed

import androidx.compose.ui.unit.dp

object OutlineTokens {
  val Color = ColorKeyTokens.OutlineVariant

  val Thickness = 1.0.dp
}
