/*
 * Composable content that draws an ActionButton at full width with a minimum height of 52dp. The
 * caller's content is wrapped as the button's body, and onClick, enabled and shape are passed
 * through unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ContentSurfaceComposable(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val shape: ColorSet2,
    private val content: (Composer, Int) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole group when the changed flags report no change and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val buttonModifier = this.modifier.fillMaxWidth().heightIn(min = 52.dp)
            // The fixed key lets the wrapped content lambda be kept stable across recompositions.
            val buttonContent = composableLambda(-1604995059, ButtonContentLambda(this.content), composer)
            ActionButton(
                onClick = this.onClick,
                modifier = buttonModifier,
                enabled = this.enabled,
                shape = this.shape,
                content = buttonContent,
                composer = composer,
            )
        }
    }
}
