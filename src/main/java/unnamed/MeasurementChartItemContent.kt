/*
 * Lazy-list item content that draws MeasurementChartEmptyState, a graph with its legend, for the
 * held chart state.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class MeasurementChartItemContent(val chartState: ChartState) {

    @Composable
    operator fun invoke(scope: LazyItemScope) = MeasurementChartEmptyState(
        chartState = chartState,
    )
}
