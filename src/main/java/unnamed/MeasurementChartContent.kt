/*
 * Composes the measurement chart screen from a Hilt-provided MeasurementChartsViewModel, passing
 * its screen state and every user action to view model methods. It also starts chart collection on
 * the fragment.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.feature.measurement.charts.MeasurementChartFragment
import com.garvavia.feature.measurement.charts.MeasurementChartFragment.Companion.collectCharts

@Composable
fun MeasurementChartContent(fragment: MeasurementChartFragment) {
    val viewModel: MeasurementChartsViewModel = hiltViewModel()

    ButtonComposable(onClick = viewModel::onScreenOpen)
    ModalSheetBackHandler(onBack = viewModel::onBackPressed)

    val state by viewModel.screenState.collectAsState()

    MeasurementChartScreen(
        viewState = state,
        onItemPressed = viewModel::onMeasurementItemPressed,
        onAddButtonPressed = viewModel::onAddNewMeasurementButtonPressed,
        onBackPressed = viewModel::onBackPressed,
        onRetryPressed = viewModel::onRetryPressed,
    )

    // Keyed on Unit, so collectCharts starts once on entry and is cancelled when this leaves
    // composition, rather than restarting on recomposition.
    LaunchedEffect(Unit) {
        fragment.collectCharts(viewModel)
    }
}
