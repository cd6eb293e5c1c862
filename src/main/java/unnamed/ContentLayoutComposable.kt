package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun ContentLayoutComposable(
    leading: (@Composable (() -> Unit))?,
    trailing: (@Composable (() -> Unit))?,
    placeholder: (@Composable (() -> Unit))?,
    textStyle: FieldColors,
    colors: TextStyle,
) {
    // Root layout: fills width, stacks the row and the divider
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Spacing arrangement: when both slots active, space between them
        val spacing: Arrangement.Horizontal = when {
            // With both slots, they go to opposite edges. Leading alone goes to the start.
            // Trailing alone, or neither, goes to the end.
            leading != null && trailing != null -> Arrangement.SpaceBetween
            leading != null                     -> Arrangement.Start
            else                                -> Arrangement.End
        }

        Row(
            modifier             = Modifier.fillMaxWidth(),
            horizontalArrangement = spacing,
            verticalAlignment    = Alignment.CenterVertically,
        ) {
            // Leading slot — with text style context
            if (leading != null) {
                // Only the leading slot gets colors as its text style; trailing keeps the
                // surrounding style.
                ProvideTextStyle(colors) { leading() }
            }
            // Trailing slot
            if (trailing != null) {
                trailing()
            }
        }

        // Divider under the row when any slot is given
        if (placeholder != null || leading != null || trailing != null) {
            // Uses textStyle.dividerColor. A placeholder alone is enough to draw the divider, even
            // when the row above is empty.
            SectionDivider(color = textStyle.dividerColor)
        }
    }
}
