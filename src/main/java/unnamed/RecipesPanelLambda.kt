/*
 * Holds text, confirm and dismiss callbacks and renders TextActionPanel with them when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

class RecipesPanelLambda(
    private val onTextChanged: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) {

    @Composable
    fun invoke() {
        TextActionPanel(onTextChanged, onConfirm, onDismiss)
    }
}
