/*
 * Composable second page of the review-goal explainer. It is a scrollable column with a banner
 * image, a title and a bulleted list of three steps, and all texts come from string resources.
 * Each element has its own test tag so UI tests can find it.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
internal fun ReviewGoalExplainerPageTwo() {
    // fillMaxSize together with verticalScroll lets the content scroll when it is taller than the
    // space given. Top arrangement and Start alignment stack the items from the top left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .testTag(tag = "reviewGoalExplainerPageTwo"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Crop fills the full padded width and cuts off any overflow instead of leaving empty
        // bands. The 16dp side padding lines the image up with both texts below.
        Image(
            painter = painterResource(id = R.drawable.intro_goal_review_steps),
            contentDescription = "Review Goal Image",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag(tag = "goalsBannerImage"),
            contentScale = ContentScale.Crop,
        )
        // Chained padding calls add together, so the title gets 16dp above it and 16dp on each
        // side.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .testTag(tag = "explainerTitleSecond"),
            text = stringResource(R.string.goal_setting_explainer_review_goals_second_title),
            style = MaterialTheme.typography.subtitle1,
        )
        // The three step strings go to buildBulletList in display order, together with true. Its
        // 8dp top and bottom padding separates the list from the title and from the page end.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp)
                .testTag(tag = "explainerDescription"),
            text = buildBulletList(
                listOf(
                    stringResource(R.string.goal_setting_explainer_review_goals_steps_list_first),
                    stringResource(R.string.goal_setting_explainer_review_goals_steps_list_second),
                    stringResource(R.string.goal_setting_explainer_review_goals_steps_list_third),
                ),
                true,
            ),
            style = MaterialTheme.typography.body1,
        )
    }
}
