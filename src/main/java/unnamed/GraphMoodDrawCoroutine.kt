/*
 * Puts scatter data into the mood chart, turns off highlighting and fades the chart in, then
 * rebuilds the chip list from the dates.
 */
package unnamed

import com.github.mikephil.charting.data.ScatterData
import com.garvavia.shared.view.GraphMoodView

/**
 * Draws graph. Sets up chip recycler.
 */
fun drawGraphMoodData(
    graphMoodView: GraphMoodView, uniqueDates: ArrayList<Long>, data: ScatterData
) {
    graphMoodView.binding.chart.apply {
        this.data = data
        val mChart = getData()
        mChart.isHighlightEnabled = false
        setVisibleXRangeAndCenter(7.0f)
        // Both animate() calls reach the view's single animator, so the fade honours the 200 ms
        // delay.
        animate().alphaBy(1f).duration = 150L
        animate().setStartDelay(200L).start()
    }
    // every time chip recycler is reinitialized
    val chipRecycler = graphMoodView.binding.chipRecycler
    setupChipList(chipRecycler, graphMoodView.context, uniqueDates)
}
