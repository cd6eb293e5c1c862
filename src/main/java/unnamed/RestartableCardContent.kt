/*
 * Keeps the arguments of one card call so that the composition runtime can run it again as a
 * (Composer, Int) function.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Calls [RestartableCard] again with the captured arguments when its scope is recomposed. */
internal class RestartableCardContent(
    val modifier: Modifier,
    val state: CardEntry,
    val color: Long,
    val contentColor: Long,
    val elevation: Float,
    val style: CardStyle,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
  /**
   * The changedFlags passed in are ignored. The stored changed value, with bit 0 set, goes through
   * RecomposeFlags.update.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    RestartableCard(
        modifier,
        state,
        color,
        contentColor,
        elevation,
        style,
        composer,
        RecomposeFlags.update(changed or 1),
        defaults,
    )
  }
}
