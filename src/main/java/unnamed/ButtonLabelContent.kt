/*
 * Renders a button label as headline-styled text colored from the ambient palette, using text2
 * when enabled and text3 when disabled.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ButtonLabelContent(
        private val text: String,
        private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = if (enabled) {
                LocalColorPalette.current.text2
            } else {
                LocalColorPalette.current.text3
            },
            style = LocalAppTypography.current.getStyleHeadline()
        )
    }
}
