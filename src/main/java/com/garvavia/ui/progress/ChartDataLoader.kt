/*
 * Builds the progress summary for the last range days of meal logs. It loads logs grouped by date,
 * averages the log count per day, and maps the logs to chart entries.
 */
package com.garvavia.ui.progress

import javax.inject.Inject
import kotlinx.datetime.DateTimeUnit
import unnamed.DateTimeHelper
import unnamed.DecimalStyle
import unnamed.MealLogDataMapper
import unnamed.DailyMealLoggingFeedbackRepository as MealLogRepository
import unnamed.NumberFormatter
import unnamed.minusUnits

class ChartDataLoader @Inject constructor(
    private val dataSource: MealLogRepository,
    private val timeZoneSource: DateTimeHelper,
    private val formatter: NumberFormatter,
    private val mapper: MealLogDataMapper
) {
    suspend fun loadSummary(range: Int): ProgressState.Success {
        val timeZone = timeZoneSource.getPreferences()
        // The window runs from range days ago to one day ago, so today is left out; with range 7
        // it starts seven days back.
        val startDate = timeZone.minusUnits(range, DateTimeUnit.DAY).toDateValue().date
        val endDate = timeZone.minusUnits(1, DateTimeUnit.DAY).toDateValue().date
        val logsMap = dataSource.getMealLogsByDate(startDate, endDate)
        // The total number of logs is divided by range, so days without logs count as zero: 14
        // logs with range 7 give 2.0.
        val averageMealLevel = logsMap.values.flatten().size / range.toDouble()
        val nutritionItems = mapper.buildNutritionItems(logsMap, null)
        // Entries are only shown when at least one of them carries a level.
        val chartEntries = nutritionItems.takeIf { it.mapNotNull { it.level }.isNotEmpty() }
        return ProgressState.Success(
            chartEntries = chartEntries,
            chartBottomLabelValue = range.toString(),
            primaryValue = formatter.formatDecimal(DecimalStyle.Default.pattern, averageMealLevel),
        )
    }
}
