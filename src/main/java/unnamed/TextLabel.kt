/*
 * Draws a text field inside a box, with an optional composable placed before it in a single row at
 * the top of a column.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun showText(
    value: Modifier = Modifier,
    desc: String,
    style: TextStyle2,
    trailer: (@Composable () -> Unit)?
) {
    Box(modifier = value) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Row {
                // When trailer is null, the text starts at the row's leading edge with nothing
                // before it.
                if (trailer != null) {
                    trailer()
                }
                // Centring it vertically lines the text up with a trailer that is taller than the
                // text.
                TextFieldComposable(
                    desc = desc,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    textStyle = style
                )
            }
        }
    }
}
