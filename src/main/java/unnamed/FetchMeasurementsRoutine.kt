/*
 * Loads measurement chart data for the view model. If no items are in the state yet, it first
 * applies StateTransform(2). It then runs ChartsFetchBlock through executeCatching, together with
 * ViewModelAction(1). The block fetches the series, maps chart items, builds a graph only for
 * blood pressure and emits a copied state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FetchMeasurementsRoutine(
    private val viewModel: MeasurementChartViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.stateFlow().value.data.measurementItems.isEmpty()) {
            viewModel.updateState(StateTransform(2))
        }
        viewModel.executeCatching(
            ViewModelAction(1, viewModel),
            ChartsFetchBlock(viewModel),
        )
    }

    class ChartsFetchBlock(private val viewModel: MeasurementChartViewModel) : suspend () -> Unit {
        override suspend fun invoke() {
            val measurements = viewModel.repository.getMeasurementsForSeries(viewModel.measurementType)

            val flow = viewModel.stateFlow()
            // State and data are captured here, before the suspending graph build, and the emitted
            // state is copied from these captured values.
            val stateHolder = viewModel.stateFlow().value
            val resultFlag = UpdateSuccess(false)
            val uiState = viewModel.stateFlow().value.data

            val chartItems = MeasurementChartViewModel.toChartItems(viewModel, measurements)

            // A graph is only built when there are measurements
            val graphValue: MeasurementGraph? =
                if (measurements.isEmpty()) {
                    null
                } else {
                    val type = viewModel.measurementType
                    when (type) {
                        SeriesType.BLOOD_PRESSURE -> {
                            // Measurements that are not ChartValue are dropped, and the graph is
                            // built on the graph mapper's dispatcher.
                            val chartValues = measurements.filterIsInstance<ChartValue>()
                            val graphMapper = viewModel.graphMapper
                            withContext(graphMapper.dispatcher, GraphBuildBlock(chartValues, graphMapper))
                        }
                        else -> {
                            // Unsupported types are logged, not thrown, so chart items are still
                            // emitted with a null graph.
                            viewModel.logger.log(
                                IllegalArgumentException(
                                    "New Measurement charts screen doesn't support measurement type $type, returning null MeasurementGraph",
                                ),
                            )
                            null
                        }
                    }
                }

            // The empty flag follows the raw measurements, not the mapped chart items.
            val empty = measurements.isEmpty()
            val newUiState =
                uiState.copy(
                    measurementItems = chartItems,
                    graph = graphValue,
                    isEmpty = empty,
                )

            // The result flag is UpdateSuccess(false) on every emission, including ones with
            // measurements.
            flow.emit(stateHolder.copy(newUiState, resultFlag))
        }
    }
}
