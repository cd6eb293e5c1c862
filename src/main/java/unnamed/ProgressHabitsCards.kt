/*
 * Builds the habits section of a progress screen: a heading and caption, a diet trends card chosen
 * by a ProgressState, then two tappable habit cards for fluids and activity. HabitsScreen is the
 * entry point. It calls ProgressCardContent, which turns the state into dietTrendsCard arguments,
 * and then calls HabitCard twice. Every click goes to a lambda the caller supplies, and nothing
 * here holds state beyond the fixed nutritionLabels list.
 */
package unnamed

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.ui.progress.ProgressState

object ProgressHabitsCards {
    /**
     * Five fixed chart entries, each pairing a short nutrient label resource with a CompassLevel
     * state and value: carbs are HighState, protein LowState and the other three GoodState.
     */
    val nutritionLabels = listOf(
        ChartEntry(R.string.meal_log_nutrition_label_carbs_short, CompassLevel.HighState(180f)),
        ChartEntry(R.string.meal_log_nutrition_label_fat_short, CompassLevel.GoodState(110f)),
        ChartEntry(R.string.meal_log_nutrition_label_protein_short, CompassLevel.LowState(40f)),
        ChartEntry(R.string.meal_log_nutrition_label_fibre_short, CompassLevel.GoodState(110f)),
        ChartEntry(R.string.meal_log_nutrition_label_sugar_short, CompassLevel.GoodState(119f))
    )

    @Composable
    fun ProgressCardContent(
        state: ProgressState,
        onDietTrendsPressed: () -> Unit
    ) {
        // Loading and Failure render the same placeholder card, carrying only the title and click
        // handler. Any other ProgressState subtype falls to the empty else branch and renders no
        // card at all.
        when (state) {
            is ProgressState.Loading -> {
                dietTrendsCard(
                    title = stringResource(R.string.progress_screen_diet_trends_card_title),
                    subtitle = null,
                    value = null,
                    labelResId = null,
                    chartEntries = null,
                    chartBottomLabel = null,
                    onPressed = onDietTrendsPressed
                )
            }

            is ProgressState.Failure -> {
                dietTrendsCard(
                    title = stringResource(R.string.progress_screen_diet_trends_card_title),
                    subtitle = null,
                    value = null,
                    labelResId = null,
                    chartEntries = null,
                    chartBottomLabel = null,
                    onPressed = onDietTrendsPressed
                )
            }

            is ProgressState.Success -> {
                // Only Success fills the card: the value comes from primaryValue, the label is the
                // habits average string, and chart entries are passed on unchanged.
                dietTrendsCard(
                    title = stringResource(R.string.progress_screen_diet_trends_card_title),
                    subtitle = stringResource(R.string.progress_screen_diet_trends_card_logs_description),
                    value = state.primaryValue,
                    labelResId = R.string.progress_screen_habits_average,
                    chartEntries = state.chartEntries,
                    chartBottomLabel = state.chartBottomLabelValue?.let {
                        // A null chartBottomLabelValue gives a null bottom label. Otherwise the
                        // value is substituted into the chart description string, so a value of 5
                        // yields that resource's text with 5 filled in.
                        stringResource(R.string.progress_screen_diet_trends_chart_description, it)
                    },
                    onPressed = onDietTrendsPressed
                )
            }

            else -> {}
        }
    }

    @Composable
    fun HabitCard(
        modifier: Modifier,
        title: String,
        subtitle: String,
        @DrawableRes icon: Int,
        onClick: () -> Unit
    ) {
        // Modifier order matters here. The background is applied before clickable, and clickable
        // before padding, so the tap target and its ripple cover the whole card, including its 16
        // by 12 dp padding.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(LocalColors.current.cardBackground)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width the arrow leaves, which keeps the
            // arrow at the end edge. Aligning the column to Top pins the text upward while the
            // arrow stays vertically centred.
            Column(modifier = Modifier.align(Alignment.Top).weight(1f)) {
                Row {
                    // Both images pass a null content description, so accessibility services treat
                    // them as decorative.
                    Image(
                        painterResource(icon),
                        null,
                        Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The 16 dp end padding keeps the title and subtitle text clear of the arrow
                    // image.
                    Text(
                        title,
                        modifier = Modifier.padding(end = 16.dp),
                        textAlign = TextAlign.Start,
                        style = LocalTypography.current.getStyleHeadline()
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    subtitle,
                    modifier = Modifier.padding(end = 16.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalTextStyles.current.body
                )
            }
            Image(
                painterResource(R.drawable.arrow_right),
                null,
                Modifier
                    .padding(start = 8.dp)
                    .size(16.dp)
            )
        }
    }

    /**
     * The opt-in is needed for testTagsAsResourceId, which the column below uses.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun HabitsScreen(
        dietTrends: ProgressState,
        onDietTrendsPressed: () -> Unit,
        onFluidClicked: () -> Unit,
        onActivityClicked: () -> Unit
    ) {
        WeightLogSuccessContent {
            // testTagsAsResourceId exposes the testTag values of descendants, such as
            // fluid_habit_card_view, as view resource ids for UI automation tools. Children are
            // spaced 8 dp apart.
            Column(
                Modifier
                    .padding(horizontal = 16.dp)
                    .semantics { testTagsAsResourceId = true },
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    stringResource(R.string.progress_screen_habits_graph_title),
                    style = LocalTypography.current.getStyleLabel()
                )

                // This 4 dp bottom padding adds to the 8 dp spacing, leaving 12 dp between the
                // caption and the diet trends card.
                Text(
                    stringResource(R.string.progress_screen_habits_graph_subtitle),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = LocalTypography.current.getStyleCaption()
                )

                ProgressCardContent(dietTrends, onDietTrendsPressed)

                // Both habit cards share the same subtitle string and differ only in test tag,
                // title, icon and click handler.
                HabitCard(
                    modifier = Modifier.testTag("fluid_habit_card_view"),
                    title = stringResource(R.string.progress_screen_habits_fluids_title),
                    subtitle = stringResource(R.string.progress_screen_habits_graph_card_subtitle),
                    icon = R.drawable.todo_fluids,
                    onClick = onFluidClicked,
                )

                HabitCard(
                    modifier = Modifier.testTag("activity_habit_card_view"),
                    title = stringResource(R.string.progress_screen_habits_activity_title),
                    subtitle = stringResource(R.string.progress_screen_habits_graph_card_subtitle),
                    icon = R.drawable.todo_activity,
                    onClick = onActivityClicked,
                )
            }
        }
    }
}
