package com.garvavia.mealLog

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.AnalyticsHolder
import unnamed.AppCoroutineScope
import unnamed.DailyMealLoggingFeedbackRepository
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.FeedbackSelectionMapper
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.LocaleContext
import unnamed.MealLogApi
import unnamed.MealLogMetadata
import unnamed.MealLogResponseMapper
import unnamed.NetworkMealLogMapper
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.StagedMealLog
import unnamed.TimberLogger

/**
 * The meal log's repository against the stand-in: a text-only log (no picture) is created, changed and
 * deleted through MealLogApi with its labels, and the day's feedback counts the logs the stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
class MealLogRepositoryTest {
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val patient = SignedInPatient(standIn, "meals@example.org")
    private val api = patient.api<MealLogApi>()
    /**
     * Event names in the order logEvent received them; track calls are ignored.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {
            events += eventName
        }
    }
    private val times = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
    private val repository = DailyMealLoggingFeedbackRepository(
        AppCoroutineScope, api, NetworkMealLogMapper(times), MealLogResponseMapper(times), FeedbackSelectionMapper(),
        AnalyticsHolder(analytics),
        PreferencesRepository(SharedPreferencesStore(context.getSharedPreferences("meal_log_test", Context.MODE_PRIVATE))),
        Moshi.Builder().build(), TimberLogger(), times,
    )

    @After
    fun stop() = standIn.close()

    /**
     * A null id with no uuid and no picture path. The labels go in as semicolon-separated strings
     * and come back from the repository as sets, as the first test checks.
     */
    private fun textOnly(id: Long?, description: String, at: LocalDateTime) = StagedMealLog(
        id = id, uuid = null, imageFilePath = null, referenceDate = Date.from(at.atZone(ZoneId.systemDefault()).toInstant()),
        description = description, classifierModelVersion = null, appetiteLevelLabel = "HUNGRY", mealTypeLabel = "Lunch",
        mindfulnessLabels = "SLOWLY;WITHOUT_DISTRACTION", healthinessLabels = "", mealLogMetadata = MealLogMetadata(null, null),
        unknownMetadata = mapOf("SOURCE_APP" to "garvavia"),
    )

    @Test
    fun aTextOnlyLogIsCreatedChangedAndDeleted() = runBlocking {
        val lunch = LocalDateTime.of(2026, 3, 4, 12, 30)
        // With a null id this is a create; the result is the log as the backend answered it.
        val created = repository.createMealLog(textOnly(null, "Lentil soup", lunch))
        assertEquals("Lentil soup", created.description)
        assertNull(created.imageId)
        // referenceDate comes back zoned; converting it to the system zone recovers the 12:30 that
        // was sent.
        assertEquals(lunch, created.referenceDate.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime())
        assertEquals(setOf("SLOWLY", "WITHOUT_DISTRACTION"), created.mindfulnessLabels)
        assertEquals(emptySet<String>(), created.healthinessLabels)
        assertEquals("Lunch", created.mealTypeLabel)
        assertEquals(mapOf("SOURCE_APP" to "garvavia"), created.unknownMetadata)

        // Same id, new text and a time 15 minutes later; the update must keep the id.
        val changed = repository.updateMealLog(textOnly(created.id, "Lentil soup and bread", lunch.plusMinutes(15)))
        assertEquals(created.id, changed.id)
        // The result is keyed by local date, and the one-day range 4 March to 4 March yields that
        // day's logs.
        val byDate = repository.getMealLogsByDate(LocalDate.of(2026, 3, 4), LocalDate.of(2026, 3, 4))
        assertEquals(listOf("Lentil soup and bread"), byDate[LocalDate.of(2026, 3, 4)]!!.map { it.description })
        // Its times read back as the stand-in answered them, each read parsing them alike (no failed parse's "now").
        assertEquals(created.createdDate, byDate[LocalDate.of(2026, 3, 4)]!!.single().createdDate)
        assertTrue(ShadowLog.getLogs().none { "DateTimeParseException" in it.msg.orEmpty() })
        // Starting the day after the only log, with no end date, finds nothing.
        assertTrue(repository.getMealLogsByDate(LocalDate.of(2026, 3, 5), null).isEmpty())

        repository.deleteMealLog(created.id)
        // Checked on the API itself rather than through the repository's own reads.
        assertTrue(api.getMealLogs().body()!!.isEmpty())
        // A deleted log is gone: deleting it again fails.
        try {
            repository.deleteMealLog(created.id)
            fail("a second delete succeeded")
        } catch (expected: Exception) {
        }
    }

    @Test
    fun aLogWithoutIdIsNotSentAsAnUpdate() = runBlocking {
        // A null id must be rejected with IllegalArgumentException before any request is made,
        // which the empty list afterwards confirms.
        try {
            repository.updateMealLog(textOnly(null, "Apple", LocalDateTime.now()))
            fail("an update without id was sent")
        } catch (expected: IllegalArgumentException) {
        }
        assertTrue(api.getMealLogs().body()!!.isEmpty())
    }

    @Test
    fun recentLogsComeNewestFirst() = runBlocking {
        val day = LocalDateTime.of(2026, 3, 4, 8, 0)
        repository.createMealLog(textOnly(null, "Porridge", day))
        repository.createMealLog(textOnly(null, "Salad", day.plusHours(5)))
        // Newest first by reference time: Salad at 13:00 comes before Porridge at 08:00.
        assertEquals(listOf("Salad", "Porridge"), repository.fetchRecentMealLogs().map { it.description })
    }

    @Test
    fun theDaysFeedbackCountsItsLogs() = runBlocking {
        // With no logs, the call still succeeds, and exactly one success event is logged.
        val none = repository.fetchDailyFeedback(LocalDate.now())
        assertEquals(0, none.mealLogsCount)
        assertEquals(listOf("Daily meal logging feedback success"), events)
        // Logged at the current time, so it falls within today's feedback.
        repository.createMealLog(textOnly(null, "Pasta", LocalDateTime.now()))
        val one = repository.fetchDailyFeedback(LocalDate.now())
        // The stand-in analyses nothing: a day with logs and no analysis.
        assertEquals(1, one.mealLogsCount)
        assertEquals(0, one.mealLogAnalysisCount)
        assertEquals("Daily meal logging feedback failure", events.last())
        // No nutrient was rated: both feedbacks fall back.
        assertEquals("positive_fallback_feedback", one.positiveFeedbackId)
        assertEquals("improvement_fallback_feedback", one.improvementFeedbackId)
    }
}
