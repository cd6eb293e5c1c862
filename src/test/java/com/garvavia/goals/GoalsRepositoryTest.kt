package com.garvavia.goals

import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.garvavia.testing.BackendStandIn
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.CreateScheduledGoal
import unnamed.DateTimeHelper
import unnamed.InterimGoalsRepositoryImplementation
import unnamed.LocaleContext
import unnamed.TaskCompletion
import unnamed.TasksApi2
import unnamed.TimberLogger

/**
 * Goals scheduled from the templates of the app's assets through the goals repository and TasksApi2
 * (their Retrofit annotations and Moshi adapters) against the backend stand-in, as a signed-in patient.
 */
@RunWith(RobolectricTestRunner::class)
class GoalsRepositoryTest {
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()
    private val today = LocalDate.now()
    private val everyDay = DayOfWeek.entries.map { it.name }

    private fun <T> asset(name: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(File("src/main/assets/$name").readText())!!

    private val goals = asset("goals.json", LocalGoalData::class.java)
    private val habits = asset("habits.json", LocalHabitData::class.java)

    private val api: TasksApi2 = run {
        standIn.call("POST", "/stand-in/accounts", """{"email":"pat@example.org","password":"secret"}""")
        val token = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:${standIn.port}/auth/realms/patients/protocol/openid-connect/token")
                .post(FormBody.Builder().add("grant_type", "password").add("client_id", "app")
                    .add("username", "pat@example.org").add("password", "secret").build())
                .build()
        ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["access_token"] }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(TasksApi2::class.java)
    }

    private val repository = InterimGoalsRepositoryImplementation(
        api,
        DateTimeHelper(TimberLogger(), LocaleContext(ApplicationProvider.getApplicationContext()),
            RelativeDateTimeFormatter.getInstance()),
        habits,
        Dispatchers.IO,
    )

    @After
    fun stop() = standIn.close()

    private suspend fun todays() = api.getTasks(today.toString(), today.toString()).body()!!.single()

    @Test
    fun goalFromTemplateIsScheduledAndItsTaskCompleted() = runBlocking {
        val steps = goals.single { it.measurementType == "Steps" }
        val id = repository.createGoal(CreateScheduledGoal(steps.id, null, 6000, everyDay, listOf("08:00")))

        val open = todays().tasks!!.single()
        assertEquals(Triple(id, steps.id, 6000), Triple(open.scheduleId, open.blueprintId, open.goal))
        assertEquals(0L, open.completion)

        // Below the target the day's task stays open; reaching it moves it to the completed tasks.
        repository.completeTask(id, TaskCompletion(today, 4000))
        assertEquals(4000L, todays().tasks!!.single().completion)
        repository.completeTask(id, TaskCompletion(today, 6500))
        val day = todays()
        assertEquals(emptyList<Any>(), day.tasks)
        assertEquals(6500L, day.completedTasks!!.single().completion)
    }

    @Test
    fun habitsGoalIsMadeAGoalWithItsReminders() = runBlocking {
        val movement = habits.single { it.title == "habit_movement_title" }
        val goal = goals.single { it.id == movement.goalsIds.first() }
        val id = repository.createGoal(
            CreateScheduledGoal(goal.id, "Walk after lunch", 30, listOf("MONDAY", "THURSDAY"), listOf("12:30")))

        val reminder = api.getAllTaskReminders().body()!!.single()
        assertEquals(id to goal.id, reminder.scheduleId to reminder.blueprintId)
        assertEquals(listOf("MONDAY", "THURSDAY"), reminder.activeDays)
        assertEquals("Walk after lunch", reminder.title)

        // New reminder times replace those the goal had.
        repository.updateReminders(id, listOf("07:30", "19:00"))
        assertEquals(listOf("07:30", "19:00"), api.getTaskReminders(id).body()!!.reminders)
    }

    @Test
    fun reviewRepeatsTheGoalAndMarksItReviewed() = runBlocking {
        val fluids = goals.single { it.measurementType == "Drink" }
        val reviewed = repository.createGoal(CreateScheduledGoal(fluids.id, null, 1500, everyDay, emptyList()))
        val kept = repository.createGoal(CreateScheduledGoal(fluids.id, null, 1200, everyDay, emptyList()))

        assertTrue(repository.repeatReviewedGoal(CreateScheduledGoal(fluids.id, null, 2000, everyDay, emptyList()), reviewed))
        val tasks = todays().tasks!!.associateBy { it.scheduleId }
        assertEquals(listOf(reviewed, kept, kept + 1), tasks.keys.toList())
        assertEquals(2000, tasks.getValue(kept + 1).goal)
        assertEquals(true to false, tasks.getValue(reviewed).isReviewed to tasks.getValue(kept).isReviewed)
        repository.markReviewed(kept)
        assertEquals(true, todays().tasks!!.single { it.scheduleId == kept }.isReviewed)
    }

    @Test
    fun failedCallsThrowAndAFailedRepeatLeavesTheGoalUnreviewed() = runBlocking {
        val meal = goals.single { it.measurementType == "Meal" }
        val id = repository.createGoal(CreateScheduledGoal(meal.id, null, 3, everyDay, emptyList()))

        fun status(call: suspend () -> Unit) =
            runCatching { runBlocking { call() } }.exceptionOrNull().let { (it as HttpException).code() }
        // A goal of no blueprint is refused; the review's repeat fails before the goal is marked reviewed.
        assertEquals(400, status { repository.createGoal(CreateScheduledGoal(999, null, 3, everyDay, emptyList())) })
        assertEquals(400, status { repository.repeatReviewedGoal(CreateScheduledGoal(meal.id, null, 0, everyDay, emptyList()), id) })
        assertFalse(todays().tasks!!.single().isReviewed!!)
        // A day before the goal began has no task to complete; a deleted goal is gone.
        assertEquals(409, status { repository.completeTask(id, TaskCompletion(today.minusDays(1), 1)) })
        repository.deleteGoal(id)
        assertEquals(404, status { repository.completeTask(id, TaskCompletion(today, 1)) })
        assertEquals(404, status { repository.markReviewed(id) })
    }
}
