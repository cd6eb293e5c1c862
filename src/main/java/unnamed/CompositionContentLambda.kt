/*
 * Keeps a row's settings and, when invoked, passes them to renderDeleteSaveRow with changed 0 and
 * a modifier built from Modifier.a.a and CF2.a.c(composer).e.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class CompositionContentLambda(
    private val padding: Int,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val loading: Boolean,
    private val showLabel: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The row is skipped only when the low two bits of changed equal 2 and composer.v() returns
    // true; for example changed 6 gives 6 and 3 = 2.
    if ((changed and 3) != 2 || !composer.v()) {
      // The label needs showLabel and no loading, so loading true with showLabel true passes
      // false.
      renderDeleteSaveRow(
          modifier = Bs2.g(DF2.a(Modifier.a.a, CF2.a.c(composer).e)),
          padding = padding,
          enabled = enabled,
          checked = checked,
          showLabel = !loading && showLabel,
          onClick = onClick,
          onLongClick = onLongClick,
          composer = composer,
          changed = 0
      )
    } else {
      composer.A()
    }
  }
}
