/*
 * Builds a full-screen, vertically scrolling summary screen: a full-width banner image, a centred
 * title passed in by the caller, a fixed subtitle from resources, then one AnimatedText per
 * summary item, separated by fixed spacers. Each element carries a test tag, and the root
 * semantics flag exposes these tags as resource ids so UI tests outside Compose can find them.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * The opt-in is needed because testTagsAsResourceId is marked as experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SubmissionContent(title: String, items: List<SummaryItem>) {
    // The scroll state is remembered, so the scroll position survives recomposition; fillMaxSize
    // sizes the column to the screen while its content may grow taller.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(MaterialTheme.colors.background, RectangleShape)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // A null contentDescription makes accessibility services treat the banner as decorative;
        // FillWidth scales it to the full width and keeps its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("submissionBannerImage"),
            painter = painterResource(R.drawable.illustration_onboarding_summary),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
        Spacer(Modifier.height(32.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .testTag("submissionTitle"),
            text = title,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        // Unlike the title, the subtitle text is fixed and comes from resources.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .testTag("submissionSubtitle"),
            text = stringResource(R.string.onboarding_submission_subtitle),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(32.dp))
        // Items are drawn in list order with no gaps between them; an empty list leaves only the
        // spacers around this point.
        items.forEach { item -> AnimatedText(item = item) }
        Spacer(Modifier.height(24.dp))
    }
}
