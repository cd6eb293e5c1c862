/*
 * Mutable holder that groups a CanvasDrawScope with the density, font resolver, text style and
 * layout direction, plus a generation counter and a stored hash.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class LayoutDirectionState {
  val cache = CanvasDrawScope()
  var density: Density? = null
  /**
   * Starts as Ltr and is private, so only this class can change it.
   */
  private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
  var fontFamilyResolver: FontFamily.Resolver? = null
  var textStyle: TextStyle? = null
  var generation = 0L
  var hashCode = 0

}
