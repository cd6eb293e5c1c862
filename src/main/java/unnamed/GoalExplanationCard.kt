/*
 * Draws a full-width card row with a fixed-size image, a title and subtitle, and a trailing arrow
 * button, all on the theme's surface color. Tapping anywhere on the row or pressing the button
 * calls the same onDismissed callback. Colors and text styles are read from LocalAppColors and
 * LocalAppTypography, so the card follows the current theme.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun GoalExplanationCard(
    onDismissed: () -> Unit,
    @DrawableRes imageRes: Int,
    @StringRes title: Int
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.surface,
                shape = RectangleShape
            )
            .clickable(onClick = onDismissed)
    ) {
        // The image box is fixed at 130 by 124 dp, and ContentScale.Fit keeps the drawable's
        // proportions inside it.
        Image(
            painter = painterResource(imageRes),
            contentDescription = "Goal explanation card",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(130.dp, 124.dp)
                .testTag("goalExplanationCardImage")
        )
        // weight(1f) gives the text column whatever width the image and button leave, so longer
        // titles wrap instead of pushing the button out.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(16.dp, 12.dp)
        ) {
            // The title comes from the caller's string resource and may wrap to four lines.
            StyledText(
                text = stringResource(title),
                style = LocalAppTypography.current.titleStyle(),
                color = ColorPalette.textColor(LocalAppColors.current),
                maxLines = 4,
                modifier = Modifier.testTag("goalExplanationCardTitle")
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The subtitle is one fixed string resource, whatever the title, and is cut to a
            // single line.
            StyledText(
                text = stringResource(R.string.goal_setting_intro_cell_subtitle),
                style = LocalAppTypography.current.bodySmall,
                color = ColorPalette.textColor(LocalAppColors.current),
                maxLines = 1,
                modifier = Modifier.testTag(
                    "goalExplanationCardSubtitle"
                )
            )
        }
        SurfaceButton(
            onClick = onDismissed,
            content = ArrowCardComposables.arrowCardComposable,
        )
    }
}
