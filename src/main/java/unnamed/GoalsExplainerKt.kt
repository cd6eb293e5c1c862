/*
 * Builds the full-screen goals review explainer in Compose: a top bar with a close icon over a
 * scrolling column that holds two explainer sections. The sections contain titles, body text, an
 * image and a bulleted list of steps. Both the system back gesture and the close icon call the
 * same onCloseClicked callback, so the caller decides how the screen is dismissed. Test tags are
 * placed on the column and on each text and image, and they are exposed as resource ids for UI
 * tests.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GoalsExplainer(onCloseClicked: () -> Unit) {
    // Routes system back to the same close callback as the toolbar icon.
    BackHandler(onBack = onCloseClicked)
    // The padding values from the system-bar insets are applied to the column, so content is not
    // drawn under the bars.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            ExplainerHeader(onCloseClicked = { onCloseClicked() })
        },
        backgroundColor = LocalAppColors.current.screenBackground(),
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .testTag("goalsExplainerScrollColumn"),
        ) {
            // Both sections share one vertical scroll, so together they can be taller than the
            // screen.
            ReviewGoalsFirstExplainer()
            ReviewGoalsSecondExplainer()
        }
    }
}

/**
 * The first section has a title and body text, both with 16 dp horizontal padding; the 40 dp top
 * padding spaces the title from the bar above.
 */
@Composable
fun ReviewGoalsFirstExplainer() {
    Text(
        text = stringResource(R.string.goal_setting_explainer_review_goals_first_title),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 40.dp)
                .padding(horizontal = 16.dp)
                .testTag("explainerTitle"),
        style = LocalAppTypography.current.title,
    )

    Text(
        text = stringResource(R.string.goal_setting_explainer_review_goals_first_body),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .testTag("explainerDescription"),
        style = LocalAppTypography.current.body,
    )
}

/**
 * The second section has a title, then a full-width image with 24 dp above and below, then the
 * steps as a single text.
 */
@Composable
fun ReviewGoalsSecondExplainer() {
    Text(
        text = stringResource(R.string.goal_setting_explainer_review_goals_second_title),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 40.dp)
                .padding(horizontal = 16.dp)
                .testTag("explainerTitleSecond"),
        style = LocalAppTypography.current.title,
    )

    // Secondary Goals Image
    Image(
        painter = painterResource(R.drawable.intro_goal_review_steps),
        contentDescription = "Goals Image",
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .testTag("goalsBannerImage"),
    )

    // The three step strings are read during composition and joined into one text by bulletList.
    val stepsList = listOf(
        stringResource(R.string.goal_setting_explainer_review_goals_steps_list_first),
        stringResource(R.string.goal_setting_explainer_review_goals_steps_list_second),
        stringResource(R.string.goal_setting_explainer_review_goals_steps_list_third),
    )
    // The 24 dp bottom padding leaves space after the last item in the scroll.
    Text(
        text = stepsList.bulletList(true),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 24.dp)
                .padding(horizontal = 16.dp)
                .testTag("explainerDescription"),
        style = LocalAppTypography.current.body,
    )
}

@Composable
private fun ExplainerHeader(onCloseClicked: () -> Unit) {
    // The close icon in the navigation slot calls onCloseClicked directly.
    TopBar(
        title = stringResource(R.string.goal_setting_explainer_review_goals_header),
        navigationIcon = {
            TopBarIconButton(iconRes = R.drawable.ic_close, onClick = onCloseClicked)
        },
    )
}
