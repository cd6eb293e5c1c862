/*
 * Holds four fixed Dp constants: 0, 1, 3 and 6 dp.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object bl0  {
  public val a: Dp = 0.0.dp

  public val b: Dp = 1.0.dp

  public val c: Dp = 3.0.dp

  public val d: Dp = 6.0.dp
}
