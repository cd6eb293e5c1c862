/*
 * Compose pieces for a diet trends card. dietTrendsCard lays out a clickable row with an icon and
 * title, then a summary area that switches between content and a placeholder based on state
 * derived from the value. An optional bar chart from chartSection and a trailing arrow follow.
 * chartSection turns chart entries into bars, and separator draws two clipped boxes styled by the
 * caller's modifier.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun dietTrendsCard(
    title: String,
    subtitle: String? = null,
    value: String? = null,
    labelResId: Int? = null,
    chartEntries: List<ChartEntry>? = null,
    chartBottomLabel: String? = null,
    onPressed: () -> Unit,
) {
    // Remembered with value as key, so it follows the current value
    val contentState = remember(value) { derivedStateOf { trendsContentState(value) } }
    // The whole row is the tap target. Because clickable comes before padding, taps on the padded
    // area also count. The minimum height keeps the card at 106 dp even when it has little
    // content.
    Row(
        modifier = Modifier
            .testTag("diet_trends_card_view")
            .fillMaxWidth()
            .defaultMinSize(minHeight = 106.dp)
            .background(LocalCardColors.current.background, SurfaceShapes.card)
            .clickable(onClick = onPressed)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Top alignment and a weight of 1 let the text column take all the width the chart and
        // arrow leave over, starting from the card's top edge.
        Column(modifier = Modifier.align(Alignment.Top).weight(1f)) {
            Row {
                Image(
                    painter = painterResource(R.drawable.ic_nutrition),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 16.dp),
                    textAlign = TextAlign.Start,
                    style = titleTextStyle(LocalTextTheme.current),
                )
            }
            // State and content both come from the current value.
            ContentSwitcher(
                state = contentState.value,
                content = { TrendsSummary(value, labelResId, subtitle) },
                placeholder = TrendsCardSingletons.placeholder,
            )
        }

        // The chart column is drawn only when entries are given. A null list leaves just the text
        // column and the arrow.
        chartEntries?.let { chartSection(it, chartBottomLabel) }

        Image(
            painter = painterResource(R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(16.dp),
        )
    }
}

@Composable
fun chartSection(
    entries: List<ChartEntry>,
    instant: String?,
) {
    // Entries without a level are dropped before indexing, so positions count only the kept
    // entries. For example, levels at entries 0 and 2 of three get 0.5 and 1.5 as the second
    // BarEntry argument.
    val chartValues = entries.mapNotNull { it.level }
    val dataPoints = chartValues.mapIndexed { index, level ->
        BarEntry(level.scaledValue, index + 0.5f, level.color)
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        BarChart(
            dataPoints,
            BarChartDefaults.yLabels,
            BarChartDefaults.xLabels,
            showLabels = true,
            showGrid = false,
            labelOverflow = TextOverflow.Ellipsis,
            labelStyle = bodyTextStyle(currentTextTheme()).copy(
                color = LocalAppColors.current.chartLabel,
                textAlign = TextAlign.Center,
            ),
            labelMaxLines = 1,
            barWidth = BarWidth.Fraction(0.35f),
            modifier = Modifier.width(115.dp).height(64.dp),
        )
        // The caption under the chart is shown only when a non-null label is passed.
        instant?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                style = bodyTextStyle(currentTextTheme()).copy(color = AppColors.caption),
            )
        }
    }
}

@Composable
fun separator(
    unary: Modifier,
) {
    // The caller's modifier is applied to both boxes after clipping, so any background it sets is
    // cut to the 12 dp rounded corners.
    Column {
        Box(
            Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(32.dp)
                .clip(RoundedCornerShape(12.dp))
                .then(unary),
        )
        Spacer(Modifier.height(8.dp))
        Box(
            Modifier
                .height(18.dp)
                .width(80.dp)
                .clip(RoundedCornerShape(12.dp))
                .then(unary),
        )
    }
}
