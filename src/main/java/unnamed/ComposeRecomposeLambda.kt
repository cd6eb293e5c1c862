/*
 * Wraps a two-argument composable call so it can be re-run: each invocation renders owner.Content
 * with the captured arguments and the lowest changed-flag bit set.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ComposeRecomposeLambda(
  private val owner: ComposableOwner,
  private val value: Any?,
  private val modifier: ComposableLambda,
  private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) =
    owner.Content(value, modifier, composer, updateChangedFlags(changedFlags or 1))
}
