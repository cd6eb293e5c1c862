/*
 * A composable function object that draws a themed label with 4dp horizontal padding,
 * roundedShape(12) corners and zero for both dp arguments. The label's content is a
 * TooltipActionButton, which receives the dismiss callback and the line limit.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TooltipBoxContent(
    val modifier: Modifier.Companion,
    val containerColor: Long,
    val textColor: String,
    val contentColor: Long,
    val accentColor: Long,
    val onDismiss: () -> Unit,
    val maxLines: Int
) {
    @Composable
    operator fun invoke(parent: ModifierFactory) {
        val mod = modifier.padding(horizontal = 4.dp)
        val handle = Defaults2.packedDefault
        val tokens = ThemeTokens.current()
        // The label text uses the theme's contentColor, not the constructor field with that name,
        // which goes to the button instead.
        val text = tokens.contentColor
        val f = ColorDefaults.none
        val colors = FourColorValues(containerColor, text, f, f)
        val shape = roundedShape(12)
        ThemedLabelContent(parent, mod, handle, shape, colors, 0.dp, 0.dp) {
            TooltipActionButton(textColor, contentColor, accentColor, onDismiss, maxLines, containerColor)
        }
    }
}
