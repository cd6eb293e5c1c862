/*
 * Draws a full-width card with a 40dp goal image on the left and, beside it, a title row over body
 * text. The card has the app card background and 16dp horizontal and 24dp vertical padding. The
 * title row ends in a 20dp info icon button that calls content when tapped. Both texts use the
 * app's primary text color, with title and body styles from appTypography().
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun GoalExplainerLayout(
    title: String,
    body: String,
    content: () -> Unit,
    extraContent: () -> Unit,
) {
    // Padding comes after background in the modifier chain, so the background also fills the
    // padded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().cardBackground)
            .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        Row {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_adjust_goals),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1 gives this column all the row width left after the image and spacer; on a
            // 360dp screen that is 360 − 32 − 40 − 12 = 276dp.
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    // Weighted so the title wraps inside the space left of the 20dp button, 256dp
                    // in the 360dp example, instead of pushing the button off the row.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = LocalAppColors.current.textPrimary,
                        style = appTypography().titleStyle(),
                    )
                    IconButton(onClick = content, modifier = Modifier.size(20.dp)) {
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = body,
                    color = LocalAppColors.current.textPrimary,
                    style = appTypography().bodyStyle(),
                )
            }
        }
    }
}
