/*
 * A composable factory that returns a DialogState2 remembered per NamedInsets and recreated only
 * when that state changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class RememberFactory(
    val state: NamedInsets,
) : @Composable (Modifier) -> DialogState2 {
    @Composable
    override fun invoke(
        modifier: Modifier,
    ): DialogState2 = remember(state) { DialogState2(state) }
}
