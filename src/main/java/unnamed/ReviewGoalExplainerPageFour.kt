/*
 * Shows the fourth review-goal explainer page as a full-screen column that centers its children on
 * both axes. A cropped banner image sits above a centered title from string resources, styled with
 * body1 from LocalTypography. Test tags on the page, image and title let UI tests find each
 * element. The text fills the width and is then padded, so its centered text lines up 16dp from
 * each side and sits 32dp below the image.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun ReviewGoalExplainerPageFour() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("reviewGoalExplainerPageFour"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This image has a content description, so unlike a decorative image it is announced by
        // accessibility services.
        Image(
            painter = painterResource(id = R.drawable.intro_goal_review_cta),
            contentDescription = "Goals Image",
            modifier = Modifier
                .testTag("goalsBannerImage"),
            contentScale = ContentScale.Crop,
        )
        // Two padding calls add up: the text gets 32dp on top and 16dp on the left and right, and
        // the test tag applies to that padded text.
        Text(
            text = stringResource(id = R.string.goal_setting_intro_review_goal_last_screen_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp)
                .testTag("explainerTitle"),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body1,
        )
    }
}
