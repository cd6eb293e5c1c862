/*
 * Shows measurement charts through Compose inside a fragment: onCreateView returns a ComposeView
 * that renders MeasurementChartContent for this fragment. The companion extension collectCharts
 * sends a MeasurementChartsViewModel's events to a ChartNavigationCollector built on the same
 * fragment.
 */
package com.garvavia.feature.measurement.charts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import unnamed.BaseMeasurementChartFragment
import unnamed.ChartNavigationCollector
import unnamed.MeasurementChartContent
import unnamed.MeasurementChartsViewModel
import unnamed.MeasurementChartPresenter

class MeasurementChartFragment : BaseMeasurementChartFragment() {

    /**
     * Being lateinit, this must be assigned before it or navigator is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: MeasurementChartPresenter
    val navigator get() = viewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, so it does not outlive
        // the ComposeView it was created for.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            MeasurementChartContent(fragment = this@MeasurementChartFragment)
        }
    }

    companion object {
        suspend fun MeasurementChartFragment.collectCharts(viewModel: MeasurementChartsViewModel) {
            viewModel.events.collect(ChartNavigationCollector(this))
        }
    }
}
