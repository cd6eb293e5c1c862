/*
 * Forwards all of its arguments unchanged and in the same order to SelectionItem, adding no
 * behavior of its own.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ParamsContent(state: SelectionState, onSelect: @Composable () -> Unit, options: LoadingController, modifier: Modifier, enabled: Boolean, selected: Boolean, onClick: @Composable () -> Unit) {
    SelectionItem(state, onSelect, options, modifier, enabled, selected, onClick)
}
