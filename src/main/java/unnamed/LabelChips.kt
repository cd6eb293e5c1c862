/*
 * Draws a horizontal legend. LabelList puts one LabelChip per color and label pair in a Row, 16dp
 * apart and in list order, so an empty list gives an empty Row. Each chip is a colored dot
 * followed by its label, 4dp to the right, in the medium style taken from the theme typography.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LabelList(
    list: List<Pair<Color, String>>,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        list.forEach {
            LabelChip(color = it.first, label = it.second)
        }
    }
}

@Composable
fun LabelChip(
    color: Color,
    label: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The Canvas draws nothing itself; its circular background fills the 10dp box with the
        // chip's color.
        Canvas(
            modifier = Modifier
                .size(10.dp)
                .background(color, CircleShape)
        ) {}
        Text(
            text = label,
            modifier = Modifier.padding(start = 4.dp),
            style = getStyleMedium(MaterialTheme.typography)
        )
    }
}
