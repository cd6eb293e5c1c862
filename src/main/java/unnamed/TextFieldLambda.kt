/*
 * Captures thirteen values and, when invoked as a composable, passes them all to Text in
 * declaration order.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextFieldLambda(
    val text: String,
    val modifier: Modifier,
    val textColor: Color,
    val cursorColor: Color,
    val backgroundColor: Color,
    val textStyle: TextAppearance?,
    val borderColor: Color,
    val testTag: Int,
    val maxLines: Boolean,
    val singleLine: Int,
    val height: Int,
    val onValueChange: ((TextLayoutResult) -> Unit)?,
    val keyboardOptions: TextStyle
) : () -> Unit {
    @Composable
    override operator fun invoke() {
        // The arguments are positional, so each property fills the Text parameter at its position
        // whatever its name. Reordering the properties changes which parameter receives which
        // value.
        Text(
            text,
            modifier,
            textColor,
            cursorColor,
            backgroundColor,
            textStyle,
            borderColor,
            testTag,
            maxLines,
            singleLine,
            height,
            onValueChange,
            keyboardOptions
        )
    }
}
