/*
 * Builds the progress screen from the view model's state. When the state is online, it shows a
 * scrollable column with goals, health graphs and habit cards. When it is offline, it shows an
 * illustrated offline notice. The view model's callbacks are passed down as method references. A
 * ScrollState created once at the top is shared by the content and by an effect that scrolls when
 * the view model emits ScrollToJourney.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.ui.progress.ProgressEvent
import com.garvavia.ui.progress.ProgressViewModel
import com.garvavia.ui.progress.ProgressViewState

/**
 * Centres the offline empty state on the palette background, inset 16 dp horizontally and 24 dp
 * vertically.
 */
@Composable
fun OfflineStatusScreen(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                ColorPalette.getPaletteColorB(LocalColorScheme.current),
                RectangleShape
            )
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        EmptyState(
            image = R.drawable.illustration_offline_status,
            title = R.string.offline_status_title,
            subtitle = R.string.offline_status_me_learn_screen_subtitle,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProgressScreenUi(
    viewModel: ProgressViewModel
) {
    // collectAsState recomposes on every emission, and only the data part of each value is used.
    val state = viewModel.state.collectAsState().value.data
    // Hoisted here so the scrolling column and the event effect below act on the same scroll
    // position.
    val scrollState = rememberScrollState()

    ScaffoldLayout(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = { ProgressTopBar() },
        containerColor = ColorPalette.getPaletteColorE(LocalColorScheme.current)
    ) { innerPadding ->

        if (state.isOnline) {
            ProgressContent(
                modifier = Modifier.padding(innerPadding),
                state = state,
                healthState = state.healthViewState,
                onEditGoalClick = viewModel::onEditGoalClicked,
                onSeriesSelected = viewModel::trackSwipeThroughGraphs,
                onSeriesTypeSelected = viewModel::onSeriesSelected,
                onFluidsCardClicked = viewModel::onFluidsCardClicked,
                onActivityCardClicked = viewModel::onActivityCardClicked,
                onDietTrendsPressed = viewModel::onDietTrendsPressed,
                scrollState = scrollState,
            )
        } else {
            // The inner padding is still applied so the notice stays clear of the top bar.
            OfflineStatusScreen(Modifier.padding(innerPadding))
        }
    }

    // The Unit key starts this collection once when the screen enters composition. It is cancelled
    // when the screen leaves, and it is not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.alertFlow.collect {
            when (it) {
                // Events other than ScrollToJourney are ignored.
                ProgressEvent.ScrollToJourney -> scrollState.animateScrollTo(value = -scrollState.maxValue)
                else -> {}
            }
        }
    }
}

/**
 * Stateless body of the online screen. Every action comes in as a callback, and scroll position is
 * supplied by the caller.
 */
@Composable
fun ProgressContent(
    modifier: Modifier,
    state: ProgressViewState,
    healthState: HealthViewState,
    onEditGoalClick: () -> Unit,
    onSeriesSelected: (Int) -> Unit,
    onSeriesTypeSelected: (MeasurementSeries) -> Unit,
    onFluidsCardClicked: () -> Unit,
    onActivityCardClicked: () -> Unit,
    onDietTrendsPressed: () -> Unit,
    scrollState: ScrollState,
) {
    // Padding is applied after verticalScroll, so the 24 dp bottom gap is part of the scrolled
    // content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(bottom = 24.dp)
    ) {
        GoalsSection(
            state = state.goalsViewState,
            onEditGoalClick = onEditGoalClick
        )

        Spacer(modifier = Modifier.height(24.dp))

        HealthScreen(
            state = healthState,
            onGraphPageSelected = onSeriesSelected,
            onGraphButtonClicked = onSeriesTypeSelected
        )

        Spacer(modifier = Modifier.height(24.dp))

        ProgressHabitsCards.HabitsScreen(
            dietTrends = state.dietTrends,
            onFluidClicked = onFluidsCardClicked,
            onActivityClicked = onActivityCardClicked,
            onDietTrendsPressed = onDietTrendsPressed,
        )
    }
}
