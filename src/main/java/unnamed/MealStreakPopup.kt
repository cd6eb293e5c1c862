/*
 * Renders the meal streak popup as a horizontally centred column. It shows the streak icon in a
 * fixed-height box, then the icon's title and description, the streak entries row and a
 * call-to-action button. The image, title and description all come from mealStreakData.icon, and
 * the row is built from mealStreakData.streakEntries. The button only forwards taps to
 * onButtonClicked. Test tags on the image, title and description let UI tests find them.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun MealStreakPopup(
    mealStreakData: MealStreakData,
    onButtonClicked: () -> Unit,
) {
    // The background is applied before the padding, so it fills the whole column including the
    // padded edges.
    Column(
        Modifier
            .background(LocalAppColors.current.background)
            .padding(top = 8.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 130dp height keeps the text below in the same place whatever the image's own
        // size.
        Box(
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(130.dp),
            contentAlignment = Alignment.Center,
        ) {
            // With a null contentDescription, accessibility services treat the image as
            // decorative.
            Image(
                painterResource(mealStreakData.icon.icon),
                contentDescription = null,
                modifier = Modifier.testTag("image"),
            )
        }
        Text(
            stringResource(mealStreakData.icon.title),
            Modifier
                .testTag("title")
                .padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraLargeBoldLatoFemale(),
        )
        Text(
            stringResource(mealStreakData.icon.description),
            Modifier
                .testTag("description")
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.mediumRegularLatoFemale(),
        )
        StreakEntries(
            Modifier.padding(vertical = 24.dp),
            streakEntries = mealStreakData.streakEntries,
            false,
            false,
        )
        // cta button
        ToggleButton(
            text = stringResource(R.string.meal_logging_streak_popup_cta),
            modifier = Modifier.padding(16.dp),
            onClick = onButtonClicked,
        )
    }
}
