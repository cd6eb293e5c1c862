/*
 * Compose screens for measurement charts. MeasurementChartScreen wraps everything in a scaffold
 * with a close icon and an add action, then picks loading, empty, list or error content from
 * viewState.status and its data. The list path hands items and the chart state to
 * MeasurementListContent inside a LazyColumn, and MeasurementChartEmptyState draws the chart graph
 * with its legend.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Fills the given modifier's space and leaves item layout to MeasurementListContent.
 */
@Composable
internal fun MeasurementChartList(
    modifier: Modifier,
    measurementItems: List<MeasurementItem>,
    headerContent: ChartState,
    onItemPressed: (MeasurementItem) -> Unit,
) {
    val listModifier = modifier.fillMaxSize()
    // Rebuilt only when the header state, the items or the callback change, so recompositions with
    // equal inputs reuse the same list content.
    val content = remember(
        headerContent,
        measurementItems,
        onItemPressed,
    ) {
        MeasurementListContent(
            headerContent,
            measurementItems,
            onItemPressed,
        )
    }

    LazyColumn(
        modifier = listModifier,
        content = content,
    )
}

@Composable
internal fun MeasurementChartScreen(
    viewState: StateValue<MeasurementChartsViewState>,
    onItemPressed: (MeasurementItem) -> Unit,
    onAddButtonPressed: () -> Unit,
    onBackPressed: () -> Unit,
    onRetryPressed: () -> Unit,
) {
    // The title is read from viewState.data whatever the status, so data must hold a title while
    // loading or failing too.
    AppScaffold(
        title = viewState.data.titleRes,
        backgroundColor = LocalAppColors.current.screenBackground,
        navigationIconRes = R.drawable.ic_close,
        onNavigationClick = onBackPressed,
        actions = {
            IconActionButton(
                modifier = Modifier.testTag("measurementChartAddLogButton"),
                iconRes = R.drawable.ic_add_button_enabled,
                tint = LocalButtonColors.current.primary,
                onClick = onAddButtonPressed,
            )
        },
    ) { paddingValues ->
        when (viewState.status) {
            is LoadingState -> {
                FullScreenLoading()
            }

            is UpdateSuccess -> {
                val model = viewState.data
                when {
                    // showEmptyState takes priority over items; when it is set but emptyState is
                    // null the body stays blank.
                    model.showEmptyState -> {
                        val emptyState = model.emptyState
                        if (emptyState != null) {
                            // Centred vertically with 16 dp side margins inside the scaffold
                            // padding.
                            Column(
                                modifier = Modifier
                                    .padding(paddingValues)
                                    .fillMaxSize()
                                    .padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                // The call-to-action button adds a measurement, as the add button does.
                                EmptyStateMessage(
                                    title = emptyState.title,
                                    subtitle = emptyState.subtitle,
                                    primaryCtaButtonText = emptyState.buttonText,
                                    onPrimaryCtaButtonClick = onAddButtonPressed,
                                )
                            }
                        }
                    }

                    else -> {
                        MeasurementChartList(
                            modifier = Modifier.padding(paddingValues),
                            measurementItems = model.items,
                            headerContent = model.chartState ?: ChartState(),
                            onItemPressed = onItemPressed,
                        )
                    }
                }
            }

            is Failure -> {
                // Failure shows the generic error message with a retry action; Idle below draws
                // nothing.
                ErrorContent(
                    message = R.string.error_generic,
                    onRetry = onRetryPressed,
                )
            }

            Idle -> Unit
        }
    }
}

/**
 * Draws a full-width, 280 dp tall progress graph, inset 16 dp at the start and 32 dp at the end.
 */
@Composable
internal fun MeasurementChartEmptyState(chartState: ChartState) {
    ProgressGraph(
        modifier = Modifier
            .padding(start = 16.dp, end = 32.dp)
            .fillMaxWidth()
            .height(280.dp),
        state = chartState,
    ) {
        // The legend is marked selected only while a chart point is selected.
        ChartLegend(isSelected = chartState.selection.point != null)
    }
}
