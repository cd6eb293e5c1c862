/*
 * Composables for a streak success screen: StreakActionBar wraps a scaffold whose top bar gets the
 * action callback and whose body gets the UI state, StreakSuccessCard stacks a seven-day calendar,
 * a centered title and subtitle and an info block in a scrolling column, GoalCompletedIcon draws
 * an icon between two divider lines, and WeekStreakRow lists streak entries. Colors and text
 * styles come from composition locals.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Both divider spacers have weight 1f, so they split the width left after the fixed parts equally
 * and keep the icon centered; on a 360dp row, 360 − 32 − 8 − 8 = 312dp, so each line is 156dp
 * wide.
 */
@Composable
fun GoalCompletedIcon() {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .height(2.dp)
                .weight(1f)
                .background(dividerColor(LocalColorScheme.current))
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A null content description keeps the icon out of what accessibility services announce.
        Image(
            painterResource(id = R.drawable.ic_goal_completed),
            null,
            modifier = Modifier.size(32.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Spacer(
            modifier = Modifier
                .height(2.dp)
                .weight(1f)
                .background(dividerColor(LocalColorScheme.current))
        )
    }
}

@Composable
fun StreakSuccessCard(
    modifier: Modifier,
    streakData: WeightLogSuccess.StreakData,
    titleRes: Int,
    subtitleRes: Int,
    infoRes: Int
) {
    // Background comes before the paddings so it also fills the padded margins, and the paddings
    // come before verticalScroll so they stay fixed while only the inner content scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalColorScheme.current.surface)
            .padding(top = 40.dp, bottom = 24.dp)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // Seven days per week in the streak calendar
        StreakCalendar(
            Modifier.fillMaxWidth(1f),
            streakData.weeks,
            7,
            StreakWeekContent(streakData),
            StreakComposableSingletons.headerContent,
            StreakComposableSingletons.footerContent
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The test tags let UI tests find the title and subtitle nodes.
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.fillMaxWidth(1f).testTag("title"),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = subtitleRes),
            modifier = Modifier.fillMaxWidth(1f).testTag("sub_title"),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bodyLarge
        )
        Spacer(modifier = Modifier.height(24.dp))
        showSuccessInfo(null, infoRes)
    }
}

@Composable
fun StreakActionBar(state: UiState<WeightLogSuccess>, onActionPressed: () -> Unit) {
    ThemedDialogContent(false) {
        // Remembered so the same semantics lambda is reused across recompositions instead of being
        // built again each time.
        val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember { StreakScreenSemantics() }
        // The first semantics argument is mergeDescendants = false, so child nodes keep their own
        // semantics; the body gets the scaffold's inner padding along with the state.
        ScaffoldLayout(
            modifier = Modifier.semantics(false, semanticsProperties),
            topBar = { StreakTopBar(onActionPressed) },
            containerColor = screenBackgroundColor(LocalColorScheme.current),
            content = { innerPadding -> PaddedContentRenderer(innerPadding, state) })
    }
}

@Composable
fun WeekStreakRow(streakData: WeightLogSuccess.StreakData) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first entry's label decides hasStreak: a label of "3" gives 3 > 1, so true; "1"
        // gives false, and an empty list or a null label falls back to 1, also false.
        val streakEntry: StreakEntry? = streakData.streakEntries.firstOrNull()
        StreakEntries(
            modifier = Modifier.testTag("weight_streak"),
            entries = streakData.streakEntries,
            hasStreak = (streakEntry?.labelLiteral?.toInt() ?: 1) > 1,
            titleRes = R.string.weeks
        )
    }
}
