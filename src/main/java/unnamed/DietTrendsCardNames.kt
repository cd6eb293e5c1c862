package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// What the progress tab's diet trends card (DietTrendsCard.kt's dietTrendsCard, drawn by ProgressHabitsCards) draws
// with that no file holds, written from its calls.

/** The card's colours: its background is the theme's card background. */
class CardColors(val background: Color)

object LocalCardColors {
    val current: CardColors @Composable get() = CardColors(LocalAppColors.current.cardBackground)
}

object SurfaceShapes {
    val card: Shape = RoundedCornerShape(12.dp)
}

/** The text styles the card's title is taken from. */
val LocalTextTheme get() = LocalTypography

/** Whether the card has its summary to show: its value has loaded. */
fun trendsContentState(value: String?): Boolean = value != null

/** [content] once [state] says it has loaded, else [placeholder] drawn in the placeholders' colour. */
@Composable
fun ContentSwitcher(state: Boolean, content: @Composable () -> Unit, placeholder: @Composable (Modifier) -> Unit) =
    if (state) content() else placeholder(Modifier.background(LocalAppColors.current.imagePlaceholder))

object TrendsCardSingletons {
    /** The card's loading shape: DietTrendsCard.kt's two rounded boxes. */
    val placeholder: @Composable (Modifier) -> Unit = { separator(it) }
}

/** The card's summary: [subtitle] above the [value] and what it is ([labelRes], e.g. the average). */
@Composable
fun TrendsSummary(value: String?, @StringRes labelRes: Int?, subtitle: String?) = Column(Modifier.padding(top = 8.dp)) {
    if (subtitle != null) Text(subtitle, style = bodyTextStyle(currentTextTheme()))
    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        if (value != null) Text(value, style = MaterialTheme.typography.headlineSmall)
        if (labelRes != null) Text(stringResource(labelRes), style = bodyTextStyle(currentTextTheme()))
    }
}

/** A nutrient level's bar height: its share of the recommended amount (100 % is 1). */
val CompassLevel.scaledValue: Float get() = percentage / 100f

/** A nutrient level's bar colour: too low, good or too high. */
val CompassLevel.color: Color
    @Composable get() = when (this) {
        is CompassLevel.LowState -> LocalAppColors.current.accent
        is CompassLevel.GoodState -> LocalAppColors.current.primary
        is CompassLevel.HighState -> LocalAppColors.current.error
    }

/** A bar of [BarChart]: its height [value], its place [x] on the x axis (one unit a bar) and its colour. */
class BarEntry(val value: Float, val x: Float, val color: Color)

/** How wide [BarChart] draws a bar: a [fraction] of its unit of the x axis. */
sealed interface BarWidth {
    class Fraction(val fraction: Float) : BarWidth
}

/** The chart's axis labels where a caller gives none: no labels. */
object BarChartDefaults {
    val yLabels: List<String> = emptyList()
    val xLabels: List<String> = emptyList()
}

/**
 * The bars of [entries] from the bottom (the tallest fills the height), each centred on its x, and beneath them
 * [xLabels] one a unit where [showLabels]. [yLabels] and the grid are drawn by no caller ([showGrid] false).
 */
@Composable
fun BarChart(
    entries: List<BarEntry>,
    yLabels: List<String>,
    xLabels: List<String>,
    showLabels: Boolean,
    showGrid: Boolean,
    labelOverflow: TextOverflow,
    labelStyle: TextStyle,
    labelMaxLines: Int,
    barWidth: BarWidth,
    modifier: Modifier,
) = Column(modifier) {
    val units = maxOf(entries.maxOfOrNull { it.x + 0.5f } ?: 0f, xLabels.size.toFloat(), 1f)
    val top = entries.maxOfOrNull { it.value }?.takeIf { it > 0f } ?: 1f
    Canvas(Modifier.fillMaxWidth().weight(1f)) {
        val unit = size.width / units
        val width = unit * (barWidth as BarWidth.Fraction).fraction
        entries.forEach { bar ->
            val height = size.height * (bar.value / top).coerceIn(0f, 1f)
            drawRoundRect(bar.color, Offset(unit * bar.x - width / 2, size.height - height), Size(width, height), CornerRadius(width / 4))
        }
    }
    if (showLabels && xLabels.isNotEmpty()) Row(Modifier.fillMaxWidth()) {
        xLabels.forEach { Text(it, Modifier.weight(1f), style = labelStyle, maxLines = labelMaxLines, overflow = labelOverflow) }
    }
}
