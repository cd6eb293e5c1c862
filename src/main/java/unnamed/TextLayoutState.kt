/*
 * Holds a text layout's width and height limits as observable Compose state, along with a laid-out
 * flag, the last result and a layout cache.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf

class TextLayoutState(
  maxWidth: Int,
  maxHeight: Float,
  val displayText: TextSource,
) {
  var isLaidOut = false
  var lastLayoutResult: Any? = null
  val maxWidthState = mutableIntStateOf(maxWidth)
  val maxHeightState = mutableFloatStateOf(maxHeight)
  val layoutConfig = LayoutCache(maxWidth, 30, 100)
}
