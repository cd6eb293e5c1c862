/*
 * Shows a bottom app bar button whose label and enabled flag are read from the current
 * RePrescriptionSuccessfulState on each invocation, and whose click runs the supplied content
 * callback.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

class BottomAppBarContent(
    val content: () -> Unit,
    val contentState: StateValue<RePrescriptionSuccessfulState>,
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        val currentState = contentState.value

        SelectableTextButton(
            text = currentState.buttonText,
            enabled = currentState.shouldEnableActionButton,
            onClick = content,
        )
    }
}
