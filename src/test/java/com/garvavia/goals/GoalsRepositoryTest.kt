/*
 * Tests InterimGoalsRepositoryImplementation over real HTTP. TasksApi2 is created from the
 * signed-in patient's Retrofit, and the repository and HabitTaskLoader take the asset templates
 * and habits. Each test first acts through the repository, then reads back what the backend holds
 * with raw TasksApi2 calls such as today's tasks and task reminders. The backend's PUT moves a
 * goal's period to make it running or ended. Failed calls come out as retrofit HttpException with
 * the backend's status code, and the backend is closed after every test.
 */
package com.garvavia.goals

import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import unnamed.ApiEnvironmentResolver
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.CreateScheduledGoal
import unnamed.DateTimeHelper
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.GoalLabelFormatter
import unnamed.HabitTaskLoader
import unnamed.InterimGoalsRepositoryImplementation
import unnamed.LocaleContext
import unnamed.OnboardingNavigator
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.TestEnvironment
import unnamed.UserSettings
import unnamed.TaskCompletion
import unnamed.TasksApi2
import unnamed.TimberLogger

/**
 * Goals scheduled from the templates of the app's assets through the goals repository and TasksApi2
 * (their Retrofit annotations and Moshi adapters) against the backend stand-in, as a signed-in patient.
 */
@RunWith(RobolectricTestRunner::class)
class GoalsRepositoryTest {
    /**
     * Each test instance gets its own backend, which stop closes.
     */
    private val standIn = BackendStandIn()
    private val moshi = Moshi.Builder().build()
    /**
     * Read once, so every date a test sends or checks comes from the same day.
     */
    private val today = LocalDate.now()
    /**
     * Days are sent as names. The repository returns them as DayOfWeek values, as the habit-goals
     * test checks.
     */
    private val everyDay = DayOfWeek.entries.map { it.name }

    private fun <T> asset(name: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(File("src/main/assets/$name").readText())!!

    private val goals = asset("goals.json", LocalGoalData::class.java)
    private val habits = asset("habits.json", LocalHabitData::class.java)

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The account's uuid is the path segment for the backend's PUT calls.
     */
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val account = patient.uuid
    private val retrofit: Retrofit = patient.retrofit
    private val api: TasksApi2 = retrofit.create(TasksApi2::class.java)

    /**
     * Uses its own preferences file. Features are only fetched where a test calls
     * fetchConfiguration.
     */
    private val features = SharedPreferencesStore(context.getSharedPreferences("goals-test", Context.MODE_PRIVATE)).let {
        FeaturesConfigRepository(
            Dispatchers.IO, Dispatchers.IO, CoroutineScope(Dispatchers.IO), retrofit.create(FeaturesConfigApi::class.java),
            PreferencesRepository(it), FeaturesConfigCache(it, moshi, TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
    }

    /**
     * The comparator treats every pair of goals as equal. The habit-goals test expects goalsIds
     * order and depends on this.
     */
    private val repository = InterimGoalsRepositoryImplementation(
        api,
        DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()),
        habits,
        HabitTaskLoader(
            context, habits, goals, Comparator { _, _ -> 0 }, features, TimberLogger(),
            GoalLabelFormatter(UserSettings(), ApiEnvironmentResolver(EnvironmentOverrides(),
                EnvironmentImpl(TestEnvironment.Production), OnboardingNavigator(context.getSharedPreferences("env", 0)),
                TimberLogger())),
        ),
        Dispatchers.IO,
    )

    @After
    fun stop() = standIn.close()

    /** The backend's decision when a goal's period runs (validTo null: no end). */
    private fun period(id: Long, from: LocalDate, to: LocalDate?) = standIn.call("PUT", "/stand-in/accounts/$account/tasks/$id",
        """{"validFrom":"$from","validTo":${to?.let { "\"$it\"" } ?: "null"}}""")

    /**
     * A range of today to today should give exactly one day entry; single() enforces that. body()
     * is null for a failed response, so !! fails there.
     */
    private suspend fun todays() = api.getTasks(today.toString(), today.toString()).body()!!.single()

    @Test
    fun goalFromTemplateIsScheduledAndItsTaskCompleted() = runBlocking {
        // The template is found by measurement type so the test does not depend on its id.
        val steps = goals.single { it.measurementType == "Steps" }
        val id = repository.createGoal(CreateScheduledGoal(steps.id, null, 6000, everyDay, listOf("08:00")))

        val open = todays().tasks!!.single()
        // The task points back to both the repository's schedule id and the template id, and
        // carries the target.
        assertEquals(Triple(id, steps.id, 6000), Triple(open.scheduleId, open.blueprintId, open.goal))
        assertEquals(0L, open.completion)

        // The day's completion is the amount sent last for it.
        repository.completeTask(id, TaskCompletion(today, 4000))
        // The second amount replaces the first: the day reads 6500, not 4000 + 6500 = 10500.
        repository.completeTask(id, TaskCompletion(today, 6500))
        val day = todays()
        assertEquals(6500L, day.tasks!!.single().completion)
        // completedTasks holds ended goals, as the review test shows, so going past 6000 today
        // does not put this running goal there.
        assertEquals(emptyList<Any>(), day.completedTasks)
    }

    @Test
    fun habitsGoalIsMadeAGoalWithItsReminders() = runBlocking {
        // The habit is found by its title key as stored in the asset.
        val movement = habits.single { it.title == "habit_movement_title" }
        // Takes the habit's first goal id, the activity template, per the order asserted in the
        // next test.
        val goal = goals.single { it.id == movement.goalsIds.first() }
        val id = repository.createGoal(
            CreateScheduledGoal(goal.id, "Walk after lunch", 30, listOf("MONDAY", "THURSDAY"), listOf("12:30")))

        // Only one goal exists, so the account has exactly one reminder entry.
        val reminder = api.getAllTaskReminders().body()!!.single()
        assertEquals(id to goal.id, reminder.scheduleId to reminder.blueprintId)
        assertEquals(listOf("MONDAY", "THURSDAY"), reminder.activeDays)
        assertEquals("Walk after lunch", reminder.title)

        // New reminder times replace those the goal had.
        repository.updateReminders(id, listOf("07:30", "19:00"))
        // The 12:30 reminder is gone, so the new list replaced the old one instead of being merged
        // with it.
        assertEquals(listOf("07:30", "19:00"), api.getTaskReminders(id).body()!!.reminders)

        // Editing the goal changes its target and days, and keeps its reminders.
        assertEquals(id, repository.updateGoal(id, 45, listOf("SATURDAY")))
        // updateGoal returns the same schedule id, and the reminders from the step above survive
        // the edit.
        assertEquals(listOf("SATURDAY") to listOf("07:30", "19:00"), api.getTaskReminders(id).body()!!.let { it.activeDays to it.reminders })
    }

    @Test
    fun aHabitsGoalsShowWhichAreScheduledAndCompletedToday() = runBlocking {
        val movement = habits.single { it.title == "habit_movement_title" }
        // Destructuring needs at least two ids: activity first, then steps.
        val (activity, steps) = movement.goalsIds
        val id = repository.createGoal(CreateScheduledGoal(steps, null, 5000, everyDay, listOf("08:00")))

        // The period runs from six days ago to tomorrow, so the goal is running today.
        period(id, today.minusDays(6), today.plusDays(1))

        val listed = repository.goalsForHabit(movement.id.toLong())
        // Both of the habit's goals are listed, scheduled or not, in goalsIds order.
        assertEquals(listOf(activity, steps), listed.map { it.goal.id })
        // The unscheduled goal has no scheduled info; the scheduled one has its days, is open and, ending
        // tomorrow, has two days left (the last valid day counts).
        assertEquals(null, listed[0].scheduledGoalInfo)
        val info = listed[1].scheduledGoalInfo!!
        assertEquals(Triple(id, DayOfWeek.entries.toList(), false), Triple(info.scheduledGoalId, info.activeDays, info.isCompleted))
        // Today and tomorrow both count when validTo is tomorrow, so 2 days are left.
        assertEquals(2, info.daysLeft)
        // Only the running steps goal counts as active; the unscheduled activity goal does not.
        assertEquals(listOf(id), repository.activeHabitGoals().map { it.scheduledGoalInfo!!.scheduledGoalId })

        // Its period over, the goal is completed in the habit's list and no longer among the active goals.
        period(id, today.minusDays(14), today.minusDays(1))
        // Index 1 is still the steps goal, as in the first listing.
        val completed = repository.goalsForHabit(movement.id.toLong())[1].scheduledGoalInfo!!
        // An ended goal reads as completed, and daysLeft is null instead of zero.
        assertEquals(true to null, completed.isCompleted to completed.daysLeft)
        assertEquals(emptyList<Any>(), repository.activeHabitGoals())
    }

    @Test
    fun aHabitsFeatureGoalIsListedOnlyWithItsFeature() = runBlocking {
        // The medication habit is the one that lists goal 38 among its goals.
        val medication = habits.single { it.goalsIds.contains(38) }
        // Fetched before listing. With no functionality enabled, only goal 15 is listed.
        features.fetchConfiguration()
        assertEquals(listOf(15), repository.goalsForHabit(medication.id.toLong()).map { it.goal.id })

        // Enables GLP1_TRACKING for this account. The loader only sees it after the next fetch.
        standIn.call("PUT", "/stand-in/accounts/$account/features-configuration",
            """{"enabledFunctionalities":[{"name":"GLP1_TRACKING"}]}""")
        features.fetchConfiguration()
        assertEquals(listOf(15, 38), repository.goalsForHabit(medication.id.toLong()).map { it.goal.id })
    }

    @Test
    fun reviewRepeatsTheGoalAndMarksItReviewed() = runBlocking {
        val fluids = goals.single { it.measurementType == "Drink" }
        // Two drinking goals with different targets are both moved into an ended 28-day period
        // ending yesterday.
        val ended = listOf(1500, 1200).map { target ->
            repository.createGoal(CreateScheduledGoal(fluids.id, null, target, everyDay, emptyList()))
                .also { period(it, today.minusDays(28), today.minusDays(1)) }
        }
        // Both ended goals appear among today's completedTasks in creation order, neither
        // reviewed.
        assertEquals(ended to listOf(false, false), todays().completedTasks!!.let { done -> done.map { it.scheduleId } to done.map { it.isReviewed } })

        // Repeating the first: a new goal from today, and the ended one marked reviewed; the other only marked.
        assertTrue(repository.repeatReviewedGoal(CreateScheduledGoal(fluids.id, null, 2000, everyDay, emptyList()), ended[0]))
        // The repeated goal runs from today with the new target of 2000. The ended ones are not
        // among the open tasks.
        assertEquals(2000, todays().tasks!!.single().goal)
        assertEquals(listOf(true, false), todays().completedTasks!!.map { it.isReviewed })
        // markReviewed only sets the flag and creates no new goal, so the tasks stay as they are.
        repository.markReviewed(ended[1])
        assertEquals(listOf(true, true), todays().completedTasks!!.map { it.isReviewed })
    }

    @Test
    fun failedCallsThrowAndAFailedRepeatLeavesTheGoalUnreviewed() = runBlocking {
        val meal = goals.single { it.measurementType == "Meal" }
        val id = repository.createGoal(CreateScheduledGoal(meal.id, null, 3, everyDay, emptyList()))

        // Returns the HTTP status of the exception the call threw. The cast fails the test if
        // nothing, or something other than an HttpException, was thrown.
        fun status(call: suspend () -> Unit) =
            runCatching { runBlocking { call() } }.exceptionOrNull().let { (it as HttpException).code() }
        // A goal of no blueprint is refused; the review's repeat fails before the goal is marked reviewed.
        assertEquals(400, status { repository.createGoal(CreateScheduledGoal(999, null, 3, everyDay, emptyList())) })
        // The zero target is the only thing that differs from the valid meal goal above, and it
        // alone brings the 400.
        assertEquals(400, status { repository.repeatReviewedGoal(CreateScheduledGoal(meal.id, null, 0, everyDay, emptyList()), id) })
        // The original goal is still today's single open task, and it is not marked reviewed.
        assertFalse(todays().tasks!!.single().isReviewed!!)
        // A day before the goal began has no task to complete; a deleted goal is gone.
        assertEquals(409, status { repository.completeTask(id, TaskCompletion(today.minusDays(1), 1)) })
        repository.deleteGoal(id)
        // After deletion, completing and marking the goal both answer 404.
        assertEquals(404, status { repository.completeTask(id, TaskCompletion(today, 1)) })
        assertEquals(404, status { repository.markReviewed(id) })
    }
}
