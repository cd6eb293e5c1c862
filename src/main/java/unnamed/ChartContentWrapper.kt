/*
 * Holds a chart together with its value, index, config and modifier, and draws the chart with them
 * when invoked from composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ChartContentWrapper(private val chart: ChartContent,private val value: Long?,private val index: Int,private val config: ChartConfig,private val modifier: Modifier) {

    @Composable
    operator fun invoke() {
        chart.Draw(value, index, config, modifier)
    }
}
