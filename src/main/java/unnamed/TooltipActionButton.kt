/*
 * Draws a row with a text label followed by a small circular icon, and only the icon reacts to
 * clicks. The label takes the remaining width, and the whole row is capped at 220dp.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun TooltipActionButton(
    label: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    textColor: Color
) {
    // The 220dp cap includes the 8dp spacer and the 24dp icon, which leaves at most 188dp for the
    // label.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .widthIn(0.dp, 220.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives the label only the space left after the fixed-width spacer and icon, so a
        // long label wraps instead of pushing the icon out.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = backgroundColor,
        )
        Spacer(Modifier.width(8.dp))
        // Modifier order matters here: the 24dp circle and its click area come first, and the 4dp
        // inner padding then shrinks the glyph to 16dp without shrinking the tap target.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "tooltip action button",
            modifier = Modifier
                .size(24.dp)
                .background(contentColor, CircleShape)
                .clickable { onClick() }
                .padding(4.dp),
            tint = textColor
        )
    }
}
