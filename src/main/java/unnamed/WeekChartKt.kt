/*
 * Draws the weekly measurement chart and its legend in Compose. WeekChart remembers an Animatable
 * that LaunchedEffect drives from 0 to 1, and bundles points, labels, colours, the optional flag
 * icon and that animation into a ChartDrawable for DrawBox. computeWeekPoint turns a point's
 * timestamp and value into canvas coordinates, and drawWeekMarker draws a rounded, outlined label
 * box that grows with the animation value.
 */
@file:JvmName("WeekChartKt")

package unnamed

import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.garvavia.diga.R
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The values entry always appears; the journey and goal entries, each preceded by a 16 dp spacer,
 * appear only when showGoal is true.
 */
@Composable
internal fun MeasurementChartLegend(showGoal: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LegendLabel(
            R.string.measurement_chart_legend_values,
            LegendIndicators.values
        )

        if (showGoal) {
            Spacer(modifier = Modifier.width(16.dp))

            LegendLabel(
                R.string.measurement_chart_legend_journey,
                LegendIndicators.journey
            )

            Spacer(modifier = Modifier.width(16.dp))

            LegendLabel(
                R.string.measurement_chart_legend_goal,
                LegendIndicators.goal
            )
        }
    }
}

@Composable
internal fun WeekChart(
    points: List<WeekPoint>,
    xAxisLabels: List<String>,
    yAxisLabels: List<String>,
    minValue: Float,
    maxValue: Float,
    label: String,
    width: Float,
    height: Float,
    textMeasurer: ParagraphLayoutFactory,
    weekCoordinates: Map<LocalDate, Float>,
    prognosis: WeekPrognosis?,
    textStyle: TextStyle
) {
    // Returning before remember and LaunchedEffect means an empty list creates no animation state
    // and draws nothing; it also guarantees at least one point for the subList below.
    if (points.isEmpty()) return

    // Remembered without keys, so once the first run reaches 1, a later change of points animates
    // from 1 and does not replay the growth.
    val animation = remember { Animatable(0f) }
    LaunchedEffect(key1 = points) {
        animation.animateTo(1f)
    }
    val labelColor = LocalColors.current.primary3
    val primaryColor = MaterialTheme.colorScheme.primary
    val secondaryColor = MaterialTheme.colorScheme.surface
    val icon = if (prognosis != null) {
        painterResource(R.drawable.ic_checkquered_flag)
    } else {
        null
    }
    // With a prognosis, the first point is left out of the highlighted points.
    val highlightPoints = if (prognosis != null) {
        // A single point with a prognosis yields an empty view, not an exception, since subList(1,
        // 1) is valid.
        points.subList(1, points.size)
    } else {
        points
    }

    DrawBox(
        modifier = Modifier
            .fillMaxSize(),
        weekChartDrawable = remember(
            textStyle,
            textMeasurer,
            height,
            xAxisLabels,
            yAxisLabels,
            weekCoordinates,
            prognosis,
            points,
            minValue,
            maxValue,
            labelColor,
            primaryColor,
            secondaryColor,
            label,
            icon,
            highlightPoints,
            animation
        ) {
            ChartDrawable(
                height = height,
                width = width,
                textMeasurer = textMeasurer,
                xAxisLabels = xAxisLabels,
                yAxisLabels = yAxisLabels,
                weekCoordinates = weekCoordinates,
                prognosis = prognosis,
                points = points,
                highlightPoints = highlightPoints,
                minValue = minValue,
                maxValue = maxValue,
                label = label,
                textStyle = textStyle,
                icon = icon,
                labelColor = labelColor,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                animation = animation
            )
        }
    )
}

@Composable
internal fun CheckeredFlagIcon() {
    // Decorative 12 dp flag; the null contentDescription keeps it out of accessibility
    // announcements.
    Icon(
        modifier = Modifier.size(12.dp),
        painter = painterResource(R.drawable.ic_checkquered_flag),
        contentDescription = null
    )
}

@Composable
internal fun LegendLabel(
    @StringRes labelRes: Int,
    indicator: @Composable () -> Unit
) {
    // Indicator, a 4 dp gap and the text are emitted straight into the caller's layout with no
    // container of their own, so inside MeasurementChartLegend's Row they sit side by side.
    indicator()
    Spacer(modifier = Modifier.width(4.dp))

    Text(
        text = stringResource(labelRes),
        color = LocalColors.current.text1,
        style = MaterialTheme.typography.legendLabelStyle()
    )
}

@Composable
internal fun HighlightBox(color: Color, shape: Shape) {
    // An 8 dp square filled with color inside the given shape.
    Box(
        modifier = Modifier
            .size(8.dp)
            .background(color, shape)
    )
}

/**
 * Returns the point's centre as (x, y, point), or null when point is null or either week boundary
 * is missing from weekCoordinates.
 */
internal fun computeWeekPoint(
    point: WeekPoint?,
    weekCoordinates: Map<LocalDate, Float>,
    graphUnitMinHeight: Float,
    graphUnitMaxHeight: Float,
    minValue: Float
): Triple<Float, Float, WeekPoint>? {
    if (point == null) return null

    // with(DayOfWeek.MONDAY) stays within the Monday-to-Sunday week, so a Sunday moves back six
    // days and a Monday stays put; the system time zone decides which day the timestamp falls on.
    val weekStart = Instant
        .ofEpochMilli(point.epochMillis)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
        .with(DayOfWeek.MONDAY)
    val weekEnd = weekStart.plusWeeks(1)
    val leftX = weekCoordinates[weekStart] ?: return null
    val rightX = weekCoordinates[weekEnd] ?: return null
    // e.g. leftX 100 and rightX 160 give x 130.
    val centerX = (leftX + rightX) / 2
    // graphUnitMinHeight is the y of minValue and graphUnitMaxHeight the pixels per value unit;
    // e.g. 400 - (75 - 70) * 10 = 350, so larger values sit higher.
    val centerY = graphUnitMinHeight - (point.value - minValue) * graphUnitMaxHeight
    return Triple(centerX, centerY, point)
}

/**
 * Same as drawWeekMarker with no icon; the padding defaults are converted with this DrawScope's
 * density.
 */
internal fun DrawScope.drawWeekMarkerWithDefaults(
    textMeasurer: ParagraphLayoutFactory,
    label: String,
    textStyle: TextStyle,
    centerX: Float,
    centerY: Float,
    animationValue: Float,
    labelColor: Color,
    highlightColor: Color,
    vPaddingPx: Float = 8.dp.toPx(),
    hPaddingPx: Float = 16.dp.toPx(),
) {
    drawWeekMarker(
        textMeasurer = textMeasurer,
        label = label,
        textStyle = textStyle,
        centerX = centerX,
        centerY = centerY,
        animationValue = animationValue,
        labelColor = labelColor,
        highlightColor = highlightColor,
        icon = null,
        vPaddingPx = vPaddingPx,
        hPaddingPx = hPaddingPx
    )
}

internal fun DrawScope.drawWeekMarker(
    textMeasurer: ParagraphLayoutFactory,
    label: String,
    textStyle: TextStyle,
    centerX: Float,
    centerY: Float,
    animationValue: Float,
    labelColor: Color,
    highlightColor: Color,
    icon: Painter?,
    vPaddingPx: Float = 8.dp.toPx(),
    hPaddingPx: Float = 16.dp.toPx(),
) {
    val labelSize = textMeasurer.layoutText(label, textStyle).size
    val width = labelSize.width.toFloat()
    val height = labelSize.height.toFloat()
    val iconWidth = icon?.let {
        it.intrinsicSize.width
    } ?: 0f
    val iconSpacing = if (icon != null) 2.dp.toPx() else 0.dp.toPx()

    // Box width is the text width plus horizontal padding, plus the icon width and a 2 dp gap when
    // an icon is given; height is the text height plus vertical padding.
    val rectSize = Size(
        width = iconWidth + (hPaddingPx + width) + iconSpacing,
        height = vPaddingPx + height
    )
    val animatedWidth = lerp(0f, rectSize.width, animationValue)
    val animatedHeight = lerp(0f, rectSize.height, animationValue)
    // Vertically the box grows around centerY, horizontally towards centerX: with text 60 × 20 px
    // and paddings 32 and 16 px the box is 92 × 36, and at value 0.5 it is 46 × 18 with left
    // centerX + 23 and top centerY - 9; at 1 its left edge is centerX.
    val rectOffset = Offset(
        x = centerX - (animatedWidth - rectSize.width) / 2f,
        y = centerY - animatedHeight / 2f
    )

    drawRoundRect(
        color = labelColor,
        topLeft = rectOffset,
        size = Size(animatedWidth, animatedHeight),
        cornerRadius = CornerRadius(16.dp.toPx())
    )
    // Drawn after the fill with the same rect and radius, so the 3 dp highlightColor outline sits
    // on top of the labelColor fill.
    drawRoundRect(
        color = highlightColor,
        topLeft = rectOffset,
        size = Size(animatedWidth, animatedHeight),
        cornerRadius = CornerRadius(16.dp.toPx()),
        style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round)
    )

    // The label and the icon are drawn only once the marker animation has finished.
    if (animationValue == 1.00f) {
        // Without an icon the text is centred in the full box, whose left edge is centerX at value
        // 1; vertically both branches give centerY - height / 2.
        val textTopLeft = if (icon == null) {
            Offset(
                x = (rectSize.width - width) / 2f + centerX,
                y = (rectSize.height - height) / 2f + (centerY - rectSize.height / 2f)
            )
        } else {
            Offset(
                x = iconWidth + (hPaddingPx / 2f + centerX) + iconSpacing,
                y = (rectSize.height - height) / 2f + (centerY - rectSize.height / 2f)
            )
        }
        if (icon != null) {
            // The icon shares the text's top edge, since rectOffset.y equals centerY -
            // rectSize.height / 2 when animationValue is 1.
            val offset = Offset(
                x = hPaddingPx / 2f + centerX,
                y = (rectSize.height - height) / 2f + rectOffset.y
            )
            // translate moves the origin so the painter, which draws from (0, 0), lands at offset
            // with its intrinsic width.
            translate(offset.x, offset.y) {
                with(icon) {
                    draw(
                        size = Size(iconWidth, icon.intrinsicSize.height)
                    )
                }
            }

        }
        drawTextLabel(
            textMeasurer = textMeasurer,
            label = label,
            textStyle = textStyle,
            topLeft = textTopLeft,
            size = Size(width, height)
        )
    }
}
