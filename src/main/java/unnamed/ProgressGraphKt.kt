/*
 * Draws a goal's progress chart: raw timestamped points are cut to a window of whole months around
 * today, averaged per calendar week, and turned into a y-range, month and y-axis labels,
 * per-Monday x positions and an optional projection toward the target, all handed to
 * ProgressChart. Each derived value sits in a remember block keyed on earlier results, so their
 * order matters. Nothing inside the size check is built until onSizeChanged stores a non-zero
 * size. Only Aggregation.Weekly yields months and points; other aggregations leave the lists empty
 * and the window at today.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import kotlin.math.exp
import kotlin.math.sqrt

@Composable
fun ProgressGraph(
    modifier: Modifier,
    graph: GroupedByBaseAmount,
    overlay: (@Composable () -> Unit)?,
) {
    Column(
        modifier = modifier.background(appColors().background, RectangleShape),
    ) {
        val textMeasurer = rememberTextMeasurer()
        // Starts at IntSize.Zero and is set by onSizeChanged; that write recomposes this function,
        // and only then does the size check below let the chart be built.
        val containerSize = remember { mutableStateOf(IntSize.Zero) }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .fillMaxHeight()
                .padding(top = 16.dp, bottom = 4.dp)
                .onSizeChanged { containerSize.value = it },
        ) {
            val goal = graph.goal
            // This is read on every composition, but the remember blocks below are not keyed on it,
            // so the month window is recomputed only when the aggregation, target or onboarding changes.
            val creationTimestamp = ZonedDateTime.now().toInstant().toEpochMilli()
            val startTimestamp = goal.onboardingTimestamp
            // Throws IllegalArgumentException during composition unless onboarding is strictly
            // earlier, in epoch milliseconds, than the time read just above.
            require(startTimestamp < creationTimestamp) { "Onboarding timestamp must be before current timestamp" }

            if (containerSize.value != IntSize.Zero) {
                val density = LocalDensity.current
                // 36dp converted to pixels once, with no density key; the container height minus
                // this becomes estimatedTextHeight.
                val graphHeight = remember { with(density) { 36.dp.toPx() } }
                val defaultTextColor = graphLabelStyle(appTypography())
                val prussianBlueText =
                    graphLabelStyle(appTypography()).copy(color = LocalExtendedColors.current.prussianBlue)
                val targetValue = goal.target
                val durationType = graph.aggregation
                val monthsToDisplay = remember(durationType, targetValue, startTimestamp) {
                    if (durationType == Aggregation.Weekly) {
                        val currentTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(creationTimestamp), ZoneId.systemDefault()).toLocalDate()
                        val createdAt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(startTimestamp), ZoneId.systemDefault()).toLocalDate()

                        // Whole months from onboarding to today in the system zone, e.g. 10 March
                        // to 9 May gives 1 because the second month is not complete.
                        val monthsDifference = createdAt.until(currentTime, ChronoUnit.MONTHS)
                        val monthsBefore = when (monthsDifference) {
                            0L -> listOf(0, 1, 2, 3)
                            1L -> listOf(-1, 0, 1, 2)
                            else -> listOf(-2, -1, 0, 1)
                        }
                        // Offsets are relative to the current month, and a target prepends one
                        // earlier month, e.g. 5 months since onboarding gives [-3, -2, -1, 0, 1];
                        // the weekly list is never empty, so first() and last() below always find
                        // an element.
                        if (targetValue != null) listOf(monthsBefore.first() - 1) + monthsBefore else monthsBefore
                    } else emptyList()
                }
                val firstAndLastMonthDates = remember(durationType, monthsToDisplay) {
                    if (durationType == Aggregation.Weekly) {
                        val currentTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(creationTimestamp), ZoneId.systemDefault()).toLocalDate()
                        // The window runs from the first day of the earliest offset month to the
                        // last day of the latest, e.g. today 15 May with [-1, 0, 1, 2, 3] gives 1
                        // April to 31 August.
                        val first = currentTime.plusMonths(monthsToDisplay.first().toLong()).with(TemporalAdjusters.firstDayOfMonth())
                        val last = currentTime.plusMonths(monthsToDisplay.last().toLong()).with(TemporalAdjusters.lastDayOfMonth())
                        first to last
                    } else {
                        // Non-weekly aggregations get a one-day window at today, which gives the
                        // barTopPadding loop nothing to walk.
                        LocalDate.now() to LocalDate.now()
                    }
                }
                val groupedHabits =
                    remember(
                        graph.points,
                        durationType,
                        startTimestamp,
                        firstAndLastMonthDates
                    ) {
                        if (durationType is Aggregation.Weekly) {
                            graph.points
                                .filter {
                                    val entryDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.timestamp), ZoneId.systemDefault()).toLocalDate()
                                    entryDate >= firstAndLastMonthDates.first && entryDate <= firstAndLastMonthDates.second
                                }
                                .sortedBy { it.timestamp }
                                .groupBy { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.timestamp), ZoneId.systemDefault()).with(DayOfWeek.MONDAY).toLocalDate() }
                                .map { (weekStarting, habits) ->
                                    val avg = habits.map { it.value }.average().toFloat()
                                    // Each week becomes one point: its mean value rounded half-up
                                    // to two decimals, e.g. 3, 4 and 4 give 3.67, stamped at
                                    // Wednesday midnight of that week.
                                    GraphPoint(
                                        BigDecimal(avg.toDouble())
                                            .setScale(2, RoundingMode.HALF_UP)
                                            .toFloat(),
                                        ZonedDateTime
                                            .of(weekStarting, LocalTime.MIDNIGHT, ZoneId.systemDefault())
                                            .with(DayOfWeek.WEDNESDAY)
                                            .toInstant()
                                            .toEpochMilli(),
                                    )
                                }
                        } else emptyList()
                    }
                // Exponential approach from the first weekly value towards the target
                val suggestedPrice = remember(targetValue, groupedHabits) {
                    if (targetValue != null && groupedHabits.isNotEmpty()) {
                        val initialBase = groupedHabits[0].value.toDouble()
                        val steadyStateBase = targetValue.toDouble()
                        // Counted in days, from the first of the window's second month to its last
                        // day, e.g. 1 May to 31 August gives 122.
                        val estimationWeeks = ChronoUnit.DAYS.between(firstAndLastMonthDates.first.plusMonths(1), firstAndLastMonthDates.second).toDouble()
                        val k = 0.0044444444444444444
                        val times = doubleArrayOf(0.0, estimationWeeks)
                        val s = times.map { x -> exp(-k * x) }.toDoubleArray()
                        val sEnd = exp(-k * estimationWeeks)
                        // rho makes the curve end exactly at the target: at time 0 s is 1, so
                        // wHat[0] is the first weekly average, and wHat[1] = ((1 - sEnd) * rho +
                        // sEnd) * initialBase simplifies to steadyStateBase.
                        val rho = (steadyStateBase / initialBase - sEnd) / (1.0 - sEnd)
                        val wHat = DoubleArray(2) { i -> ((1.0 - s[i]) * rho + s[i]) * initialBase }
                        // The process noise term is zero, so the spread stays at the measurement noise
                        val sigma = DoubleArray(2) { i ->
                            val s2 = s[i]
                            // The multiplier evaluates to 0.0, so each entry reduces to sqrt(0.81)
                            // = 0.9 whatever the horizon.
                            sqrt((k * times[i] + ((1.0 - s2 * s2) / 2.0 - (1.0 - s2) * 2.0)) * (0 / 8.779149519890261e-08) + 0.81)
                        }

                        SuggestedPrice(
                            trend = wHat[0].toFloat(),
                            projected = wHat[1].toFloat(),
                            errorTrend = sigma[0].toFloat(),
                            error = sigma[1].toFloat(),
                        )
                    } else null
                }
                val range =
                    remember(
                        groupedHabits,
                    ) {
                        val values = groupedHabits.map { it.value }
                        // Pads the data by one unit on each side, e.g. weekly values 2 to 8 give 1
                        // to 9; with no points both bounds are 0.
                        var yMin = values.minOrNull()?.let { it - 1f } ?: 0F
                        var yMax = values.maxOrNull()?.let { 1f + it } ?: 0F
                        if (targetValue != null && suggestedPrice != null) {
                            val error = suggestedPrice.error
                            // Lowers the bottom so the target minus its error fits with two units
                            // to spare, e.g. target 10, error 0.9 and data from 12 gives 7.1.
                            yMin = if (yMin > targetValue - error) targetValue - error - 2 else yMin
                            yMax = if (yMax < targetValue + error) targetValue - error + 2 else yMax
                        }
                        Pair(yMin, yMax)
                    }
                val yMin = range.first
                val yMax = range.second
                val monthOfYearLabel =
                    remember(monthsToDisplay) {
                        val locale = Locale.getDefault()
                        val creationAt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(creationTimestamp), ZoneId.systemDefault())
                        val creationAtLocalDate = creationAt.toLocalDate()
                        monthsToDisplay
                            .map {
                                val monthOffset =
                                    creationAtLocalDate.month
                                        .plus(it.toLong())
                                        .getDisplayName(TextStyle.SHORT, locale)

                                ChartLabel(monthOffset, if (it == 0) defaultTextColor else prussianBlueText)
                            }
                    }
                val targetTypeDisplayName = goal.unit
                val yAxisLabels =
                    remember(yMin, yMax, targetTypeDisplayName) {
                        // Five evenly spaced values from yMin to yMax inclusive, e.g. 1 to 9 gives
                        // 1, 3, 5, 7 and 9, each followed by the goal's unit.
                        val incrementTimes4 = (yMax - yMin) / 4
                        (0..4)
                            .map {
                                val value = it * incrementTimes4 + yMin
                                val valueToString = formatDecimal(value)
                                val value1 = valueToString + targetTypeDisplayName
                                val backgroundColor = prussianBlueText
                                ChartLabel(value1, backgroundColor)
                            }
                    }
                val estimatedTextHeight =
                    containerSize.value.height - graphHeight
                val guidelineTopPadding =
                    remember(yAxisLabels, suggestedPrice) {
                        // Picks the label with the most characters, which need not be the widest
                        // when drawn; yAxisLabels always holds five entries, so maxBy finds one.
                        val yAxisText = yAxisLabels.maxBy { it.text.length }
                        val yAxisTextHeight =
                            if (suggestedPrice != null && suggestedPrice.projected % 1.0 != 0.0) {
                                ChartLabel(
                                    BigDecimal(suggestedPrice.projected.toDouble())
                                        .setScale(2, RoundingMode.HALF_UP)
                                        .toFloat()
                                        .toString() + targetTypeDisplayName,
                                    defaultTextColor,
                                )
                            } else yAxisText
                        // The result is the container width minus that text's measured width, a
                        // horizontal extent in pixels.
                        textMeasurer
                            .measure(yAxisTextHeight.text, yAxisTextHeight.style)
                            .size
                            .width
                            .let {
                                (containerSize.value.width - it).toFloat()
                            }
                    }
                val barTopPadding =
                    remember(groupedHabits, guidelineTopPadding) {
                        // MONTHS.between from the first of one month to the last of a later one
                        // falls one short, so the +1 makes, e.g., April to August count 5.
                        val totalCalculatedBars =
                            ChronoUnit.MONTHS
                                .between(firstAndLastMonthDates.first, firstAndLastMonthDates.second)
                                .toInt() + 1
                        var baseLevel = firstAndLastMonthDates.first
                        val endDate = firstAndLastMonthDates.second
                        buildMap {
                            var monthOffset = 0
                            // Walks day by day up to but excluding the window's last day,
                            // recording only Mondays.
                            while (baseLevel.isBefore(endDate)) {
                                if (baseLevel.dayOfWeek == DayOfWeek.MONDAY) {
                                    val monthDays: Int =
                                        baseLevel.month.length(
                                            Year.isLeap(
                                                baseLevel.year.toLong(),
                                            ),
                                        )
                                    val topPadding = guidelineTopPadding
                                    val eachPaddingWidth = topPadding / totalCalculatedBars
                                    val monthlyWidth = eachPaddingWidth / monthDays
                                    put(
                                        baseLevel,
                                        topPadding - (totalCalculatedBars - monthOffset) * eachPaddingWidth + baseLevel.dayOfMonth * monthlyWidth,
                                    )
                                }

                                baseLevel = baseLevel.plusDays(1)

                                // If the month has changed
                                if (baseLevel.month != baseLevel.minusDays(1).month) {
                                    // Comparing with the previous day detects the first of a
                                    // month, so monthOffset counts the month boundaries crossed so
                                    // far.
                                    monthOffset++
                                }
                            }
                        }
                    }

                ProgressChart(
                    groupedHabits,
                    monthOfYearLabel,
                    yAxisLabels,
                    yMin,
                    yMax,
                    targetTypeDisplayName,
                    guidelineTopPadding,
                    estimatedTextHeight,
                    textMeasurer,
                    barTopPadding,
                    suggestedPrice,
                    defaultTextColor,
                )
            }
        }
        if (overlay != null) overlay()
    }
}
