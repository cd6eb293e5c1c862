/*
 * Suspending extension that hands the chart entry to showChart.
 */
package unnamed

import com.garvavia.feature.measurement.charts.MeasurementChartFragment

suspend fun MeasurementChartFragment.loadCharts(chartEntry: ChartEntry) {
    showChart(chartEntry)
}
