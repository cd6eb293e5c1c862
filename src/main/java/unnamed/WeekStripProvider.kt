/*
 * loadWeekActivity turns measurements taken since three weeks before the current week's Monday
 * into four per-week flags, oldest first. buildWeekItems lays these flags onto a seven-item strip
 * numbered by subscription week, so the current week reads the last flag.
 */
package unnamed

/**
 * Builds the seven entries of the week strip from the measurements of the last four weeks.
 */
class WeekStripProvider(
    private val dateProvider: DateTimeHelper,
    private val activityRepository: MeasurementRepositoryImplementation,
    private val settingsProvider: SettingsProvider
) {

    suspend fun loadWeekActivity(): List<Boolean> {
        val referenceMonday = dateProvider.today().previousMonday()
        val fourWeeksAgoMonday = referenceMonday.minusWeeks(3)
        val measurements = activityRepository.getWeightMeasurements(fourWeeksAgoMonday, dateProvider.today())

        // After reversing, index 0 is three weeks back and index 3 is the reference week.
        return (0..3).map { weekOffset ->
            val week = referenceMonday.minusWeeks(weekOffset.toLong())
            measurements.any { week == it.toZonedDateTime().toLocalDate().previousMonday() }
        }.asReversed()
    }

    suspend fun buildWeekItems(): List<StreakEntry> {
        val weekActivity = loadWeekActivity()
        val settings = settingsProvider.getSettings()
        val currentWeight = settings?.currentSubscriptionWeek ?: 1
        // Missing settings count as week 1. With week 2, monday is 1 and items are numbered 1 to
        // 7, so items 1 and 2 read flags 2 and 3. Later items get keys above 3, which getOrNull
        // turns into false.
        val monday = (currentWeight - 1).coerceAtMost(3)
        return (0..6).map { i ->
            val weightNumber = currentWeight - monday + i
            // The last activity entry belongs to the current week
            val weekKey = 3 - (currentWeight - weightNumber)
            val hasActivity = weekActivity.getOrNull(weekKey) ?: false
            StreakEntry(
                name = weightNumber.toString(),
                isActiveStreak = hasActivity,
                isCurrentDay = weightNumber == currentWeight
            )
        }
    }
}
