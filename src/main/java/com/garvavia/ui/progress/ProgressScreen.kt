package com.garvavia.ui.progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.diga.R
import unnamed.CompassLevel
import unnamed.HealthScreen
import unnamed.MeasurementSeries
import unnamed.MenuItem
import unnamed.ScaffoldLayout
import unnamed.TopBar
import unnamed.asString
import unnamed.titleRes

/**
 * The progress tab: the personal motto (tap to edit), the diet trends card while its toggle is on (tap to open
 * diet trends; its nutrients' levels) and one row per series with measurements (tap to open its measurements),
 * above them the cards of the series the tab charts (HealthScreen's pager; tap to open the graph). [viewModel] is the fragment's.
 */
@Composable
fun ProgressScreen(
    onNavigateToMeasurementEntry: (Int) -> Unit,
    onNavigateToDietaryPreferences: () -> Unit,
    onNavigateToDietTrends: () -> Unit,
    onNavigateToEditPersonalGoal: () -> Unit,
    viewModel: ProgressViewModel = viewModel(),
) {
    val state = viewModel.state.collectAsState().value.data
    ScaffoldLayout(topBar = { TopBar(stringResource(R.string.tab_progress)) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
            Text(
                state.goalsViewState.motto.asString(),
                // Through the view model's navigation, as ProgressScreenUi's GoalsSection does, so that the tab shows the edited motto.
                Modifier.fillMaxWidth().testTag("progress_motto").clickable(onClick = viewModel::onEditGoalClicked),
            )
            (state.dietTrends as? ProgressState.Success)?.let { summary ->
                Column(Modifier.fillMaxWidth().padding(top = 16.dp).testTag("progress_diet_trends").clickable(onClick = onNavigateToDietTrends)) {
                    Text(stringResource(R.string.progress_screen_diet_trends_card_title))
                    Text(stringResource(R.string.progress_screen_diet_trends_card_logs_description) + ": " + summary.primaryValue)
                    summary.chartEntries?.forEach { entry ->
                        Text(stringResource(entry.name) + ": " + entry.level?.let { stringResource(it.labelRes()) }.orEmpty())
                    }
                }
            }
            // The series' graphs as the journey cards (tap: the series' graph, or the new weight chart).
            if (state.healthViewState.graphs.isNotEmpty()) {
                HealthScreen(state.healthViewState, onGraphPageSelected = {}, onGraphButtonClicked = viewModel::onSeriesSelected)
            }
            val counts = state.healthViewState.measurementCounts
            if (counts.isEmpty()) {
                Text(stringResource(R.string.progress_tab_your_journey_empty_state_subtitle), Modifier.padding(top = 16.dp))
            }
            counts.forEach { (seriesId, count) ->
                Text(
                    stringResource(MenuItem(seriesId, MeasurementSeries.getBySeriesId(seriesId), MeasurementSeries::class.java).titleRes) + ": $count",
                    Modifier.fillMaxWidth().padding(top = 16.dp).testTag("progress_series_$seriesId").clickable {
                        viewModel.openSeriesMeasurements(seriesId)
                        onNavigateToMeasurementEntry(seriesId)
                    },
                )
            }
        }
    }
}

/** A nutrient's level as the nutrition compass names it. */
private fun CompassLevel.labelRes() = when (this) {
    is CompassLevel.LowState -> R.string.meal_logging_dashboard_info_section_2_level_low
    is CompassLevel.GoodState -> R.string.meal_logging_dashboard_info_section_2_level_ok
    is CompassLevel.HighState -> R.string.meal_logging_dashboard_info_section_2_level_high
}
