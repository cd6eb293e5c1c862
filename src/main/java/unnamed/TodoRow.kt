/*
 * Draws one tappable to-do card row: a fixed 40dp icon, an optional leading slot stacked above the
 * title, and a right-arrow at the far end. The caller's modifier comes first, followed by the
 * palette background, the click handler and the inner padding. Because of that order, the colored
 * card shape and the click area both include the padding.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun TodoRow(
    modifier: Modifier,
    title: String,
    leadingContent: (@Composable () -> Unit)?,
    onClick: () -> Unit,
) {
    // Background and clickable come before padding, so the 16dp/12dp inset lies inside both the
    // card color and the touch target. Moving padding earlier would shrink both.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let {
                it
                    .background(
                        color = ColorPalette.getPaletteColorA(LocalColorScheme.current),
                        shape = SpacingTokens.cardShape,
                    )
                    .clickable(enabled = true, onClick = onClick)

            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is always the weight drawable, whatever the title is.
        Image(
            painter = painterResource(R.drawable.todo_weight),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 16.dp, end = 40.dp),
        ) {
            // When leadingContent is null, nothing is emitted here, not even the 4dp spacer, so
            // the title sits at the top of the column.
            leadingContent?.let {
                leadingContent()
                Spacer(modifier = Modifier.height(4.dp))
            }

            // The row_title tag lets UI tests find the title text.
            Text(
                text = title,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .testTag("row_title"),
                textAlign = TextAlign.Start,
                style = LocalTypography.current.labelSmall,
            )
        }
        // The weighted spacer takes all remaining width and pushes the arrow to the row's end. The
        // column's 40dp end padding keeps the text from running up to it.
        Spacer(modifier = Modifier.weight(1f))
        // Both images pass a null contentDescription, so accessibility services skip them and only
        // the title is read.
        Image(
            painter = painterResource(R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
