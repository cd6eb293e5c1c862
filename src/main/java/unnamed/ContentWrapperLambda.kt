/*
 * Holds a state, click callback and label, and renders ContentWrapper with them when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

class ContentWrapperLambda(
    private val state: WrapperState,
    private val onClick: () -> Unit,
    private val baseLabel: WrapperLabel
) {

    @Composable
    fun invoke() {
        ContentWrapper(state, onClick, baseLabel)
    }
}
