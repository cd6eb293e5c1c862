/*
 * Draws a small rounded tag with optional leading icon and text. The text colour defaults to the
 * content colour matching the background. Test tags on the icon and text let UI tests find each
 * part.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun GoalTag(
    backgroundColor: Color,
    iconRes: Int? = null,
    text: String,
    textColor: Color = contentColorFor(backgroundColor),
) {
    // Modifier order matters: the first padding adds 4dp outside the background, and the later
    // padding insets the content inside the coloured rounded shape.
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconRes both the image and its spacer are skipped, so the text starts at the
        // tag's left padding.
        iconRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .testTag("goalTagIcon")
            )
            // The gap is added only together with the icon, which keeps icon-less tags from having
            // a stray leading space.
            Spacer(Modifier.width(4.dp))
        }
        Text(
            text = text,
            modifier = Modifier.testTag("goalTagText"),
            color = textColor,
            style = LocalTypography.current.headlineSmall
        )
    }
}
