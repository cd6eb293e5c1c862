package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate

// The composables the new measurement charts screen (MeasurementChartScreens.kt) draws with.

/** A point of the charts screen's chart: a day's measurement. */
data class ChartPoint(val date: LocalDate, val value: Float)

/** The chart's selected point, if any. */
data class ChartSelection(val point: ChartPoint? = null)

/** The charts screen's chart: its points by date, oldest first, and the selection. */
data class ChartState(val points: List<ChartPoint> = emptyList(), val selection: ChartSelection = ChartSelection())

/** The buttons' colours. */
val LocalButtonColors get() = LocalAppColors

/** The chart of [state]: its points joined by a line (x by date, y by value), with [legend] beneath. */
@Composable
fun ProgressGraph(modifier: Modifier, state: ChartState, legend: @Composable () -> Unit) {
    val lineColor = LocalAppColors.current.primary
    Column(modifier) {
        Canvas(Modifier.weight(1f).fillMaxWidth().testTag("measurementChartGraph")) {
            val points = state.points
            if (points.isEmpty()) return@Canvas
            val firstDay = points.first().date.toEpochDay()
            val days = (points.last().date.toEpochDay() - firstDay).coerceAtLeast(1)
            val min = points.minOf { it.value }
            val range = (points.maxOf { it.value } - min).takeIf { it > 0f } ?: 1f
            val offsets = points.map {
                Offset(
                    size.width * (it.date.toEpochDay() - firstDay) / days,
                    size.height * (1f - (it.value - min) / range),
                )
            }
            val line = Path().apply {
                moveTo(offsets.first().x, offsets.first().y)
                offsets.drop(1).forEach { lineTo(it.x, it.y) }
            }
            drawPath(line, lineColor, style = Stroke(width = 2.dp.toPx()))
            offsets.forEach { drawCircle(lineColor, 4.dp.toPx(), it) }
        }
        legend()
    }
}

/** The chart's legend: the series' line, stronger while a point is selected. */
@Composable
fun ChartLegend(isSelected: Boolean) {
    Text(
        stringResource(R.string.weight_main_screen_title),
        Modifier.padding(top = 8.dp),
        color = LocalAppColors.current.primary.copy(alpha = if (isSelected) 1f else 0.6f),
    )
}

/** The charts screen's frame: the title, its navigation icon and [actions] above [content]. */
@Composable
fun AppScaffold(
    @StringRes title: Int,
    backgroundColor: Color,
    @DrawableRes navigationIconRes: Int,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = ScaffoldLayout(
    topBar = {
        TopBar(
            title = stringResource(title),
            navigationIcon = { BackButton(onNavigationClick, iconRes = navigationIconRes) },
            actions = actions,
        )
    },
    containerColor = backgroundColor,
    content = content,
)

/** A top bar's icon, the drawable [iconRes] in [tint], that calls [onClick]. */
@Composable
fun IconActionButton(modifier: Modifier, @DrawableRes iconRes: Int, tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(iconRes), contentDescription = null, tint = tint)
    }
}

/** A load running: the indicator, centred. */
@Composable
fun FullScreenLoading() = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    LoadingIndicator()
}

/** An empty screen's title and text, with its button beneath where there is one (a tap: [onPrimaryCtaButtonClick]). */
@Composable
fun EmptyStateMessage(@StringRes title: Int, @StringRes subtitle: Int, @StringRes primaryCtaButtonText: Int?, onPrimaryCtaButtonClick: () -> Unit) =
    EmptyState(image = null, title = title, subtitle = subtitle, content = primaryCtaButtonText?.let { text -> { PrimaryButton(stringResource(text), onClick = onPrimaryCtaButtonClick) } })

/** The charts screen's list: the chart as its header, then a row per measurement (tap: [onItemPressed]). */
internal fun MeasurementListContent(
    header: ChartState,
    measurementItems: List<MeasurementItem>,
    onItemPressed: (MeasurementItem) -> Unit,
): LazyListScope.() -> Unit = {
    item { MeasurementChartItemContent(header).invoke(this) }
    items(measurementItems, key = { it.id }) { item ->
        Row(
            Modifier.fillMaxWidth().clickable { onItemPressed(item) }.padding(16.dp).testTag("measurementChartItem"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.logDate, Modifier.weight(1f))
            Text(item.value)
        }
    }
}
