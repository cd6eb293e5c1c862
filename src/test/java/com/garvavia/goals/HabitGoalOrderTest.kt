package com.garvavia.goals

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.goals.model.MeasurementType
import com.garvavia.testing.StandInTestBase
import com.squareup.moshi.Moshi
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppModule
import unnamed.CreateScheduledGoal
import unnamed.SessionPreferences

/**
 * The goals repository the program's graph hands the goal screens lists a habit's goals in its order:
 * the open ones first, then those ended and to be reviewed, then the goals not started, in the habit's
 * own order (habits.json).
 */
@RunWith(RobolectricTestRunner::class)
class HabitGoalOrderTest : StandInTestBase() {
    @Test
    fun aHabitsGoalsAreListedOpenFirstThenToReviewThenNotStarted() {
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        val account = standIn.call("POST", "/stand-in/accounts", """{"email":"order@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        val uuid = Moshi.Builder().build().adapter(Map::class.java).fromJson(account)!!["uuid"]
        (graph.authManagerProvider.get() as SessionPreferences).login("order@example.org", "secret")
        val goals = graph.goalsRepositoryProvider.get()
        val everyDay = DayOfWeek.entries.map { it.name }
        val today = LocalDate.now()

        // The body habit: weight, waist, blood sugar, blood pressure. Blood pressure ended yesterday; blood sugar is open.
        runBlocking {
            val ended = goals.createGoal(CreateScheduledGoal(8, null, 1, everyDay, emptyList()))
            standIn.call("PUT", "/stand-in/accounts/$uuid/tasks/$ended",
                """{"validFrom":"${today.minusDays(14)}","validTo":"$today"}""")
            goals.createGoal(CreateScheduledGoal(7, null, 1, everyDay, emptyList()))
        }
        val listed = runBlocking { goals.goalsForHabit(3) }
        assertEquals(
            listOf(MeasurementType.BloodGlucose, MeasurementType.BloodPressure, MeasurementType.Weight, MeasurementType.WaistCircumference),
            listed.map { it.goal.measurementType },
        )
        assertEquals(listOf(false, true, null, null), listed.map { it.scheduledGoalInfo?.isCompleted })
    }
}
