/*
 * Builds HabitsViewModel and GoalListViewModel directly on the repository of a GoalsPatient. Each
 * test schedules goals through that repository, then checks the items in the view models' states
 * and the navigation events a tap emits. The helpers block until a view model reports
 * UpdateSuccess, so its state holds data loaded from the backend before it is read. habits() is
 * called again after scheduling so that a new view model loads the changed goals. The failure test
 * closes the backend before building the view models, so their loads fail.
 */
package com.garvavia.goals

import androidx.lifecycle.SavedStateHandle
import com.garvavia.goals.model.MeasurementType
import com.garvavia.settings.ScreenHost.waitFor
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActiveItem
import unnamed.AnalyticsHolder2
import unnamed.CompletedItem
import unnamed.CreateScheduledGoal
import unnamed.ErrorState
import unnamed.EventLogger2
import unnamed.GoalListViewModel
import unnamed.GoalsEvent
import unnamed.HabitGoalMapper
import unnamed.HabitsViewModel
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.NavigationEvent
import unnamed.NotActiveItem
import unnamed.TimberLogger
import unnamed.UpdateSuccess
import unnamed.onHabitsItemClicked

/** What the habits and goals lists make of the patient's goals on the stand-in, and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
class GoalsListRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own account and backend,
     * which stop closes.
     */
    private val goals = GoalsPatient(email = "rules@example.org")
    private val everyDay = DayOfWeek.entries.map { it.name }
    private val today = LocalDate.now()

    @After
    fun stop() = goals.standIn.close()

    /**
     * Schedules a template for every day with a target of 3 and no reminders, and returns the
     * schedule id that createGoal gives back.
     */
    private fun schedule(goalId: Int) = runBlocking {
        goals.repository.createGoal(CreateScheduledGoal(goalId, null, 3, everyDay, emptyList()))
    }

    /**
     * The wait means state.value.data holds the loaded habits before any caller reads them.
     */
    private fun habits() = HabitsViewModel(TimberLogger(), goals.context, goals.repository, "")
        .also { vm -> waitFor { vm.state.value.status is UpdateSuccess } }

    /**
     * The tapped habit is looked up by id in the loaded state. first() then suspends until the
     * view model emits an event.
     */
    private fun HabitsViewModel.eventOnTapping(habitId: Int): NavigationEvent {
        onHabitsItemClicked(state.value.data.habits.single { it.id == habitId })
        return runBlocking { events.first() }
    }

    /**
     * The SavedStateHandle holds the arguments the list reads. showActiveGoals switches between
     * the habit's goals and the active goals, and both modes are used below.
     */
    private fun goalList(habitId: Long, activeGoals: Boolean) =
        GoalListViewModel(goals.repository, Dispatchers.Unconfined, HabitGoalMapper(goals.context),
            AnalyticsHolder2(object : EventLogger2 {
                // Analytics calls are discarded; none of them is asserted.
                override fun track(event: LoggableEvent) {}
                override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
            }),
            SavedStateHandle(mapOf("habitId" to habitId, "habitTitle" to "Ziele", "showActiveGoals" to activeGoals)), TimberLogger())
            .also { vm -> waitFor { vm.state.value.status is UpdateSuccess } }

    private fun GoalListViewModel.eventOnTapping(item: Any): GoalsEvent = runBlocking {
        // An async on Dispatchers.Unconfined runs at once up to its first suspension, so the
        // receive is already waiting on navigationEvents before the tap sends.
        val event = CoroutineScope(Dispatchers.Unconfined).async { navigationEvents.receive() }
        // The cast fails the test if an item is not a GoalListItem.
        onHabitsItemClicked(item as unnamed.GoalListItem)
        event.await()
    }

    @Test
    fun thePersonalHabitWithoutGoalsGoesStraightToCreatingItsGoal() {
        // Habit 6 has no scheduled goal yet, so a tap goes straight to creating its template-6
        // goal as Personalised.
        assertEquals(NavigationEvent.NavigateToCreateGoal(6, MeasurementType.Personalised), habits().eventOnTapping(6))

        // Once one of its goals is scheduled it opens its goals like every other habit.
        schedule(5)
        val withGoal = habits()
        assertEquals(1, withGoal.state.value.data.habits.single { it.id == 6 }.activeGoals)
        assertTrue(withGoal.eventOnTapping(6) is NavigationEvent.NavigateToHabitGoals)
        assertTrue(withGoal.eventOnTapping(1) is NavigationEvent.NavigateToHabitGoals)
    }

    @Test
    fun anEndedGoalIsReviewedAnOpenOneEditedAnUnscheduledOneCreated() {
        // The period ends yesterday, so the steps goal (template 2) is already ended when the list
        // loads.
        val ended = schedule(2).also { goals.period(it, today.minusDays(14), today.minusDays(1)) }
        val habitList = goalList(1, activeGoals = false)
        // The goal to review before the one not started.
        val (steps, activity) = habitList.state.value.data.items
        assertTrue(activity is NotActiveItem && steps is CompletedItem)
        assertEquals("Abgeschlossen", (steps as CompletedItem).description)
        assertEquals(GoalsEvent.ReviewGoal(ended), habitList.eventOnTapping(steps))
        // The CreateGoal event carries template 1, habit 1 and the activity type.
        assertEquals(GoalsEvent.CreateGoal(1, 1, MeasurementType.Activity), habitList.eventOnTapping(activity))
        // The habits screen counts it among the habit's goals to review, not its active ones.
        assertEquals(0 to 1, habits().state.value.data.habits.single { it.id == 1 }.let { it.activeGoals to it.completedGoals })

        // The active goals: only the open one, edited as an active goal.
        val open = schedule(1)
        // The active list is built with habit id 0; single() proves that the ended goal is left
        // out.
        val active = goalList(0, activeGoals = true)
        val item = active.state.value.data.items.single() as ActiveItem
        assertEquals(open, item.scheduleId)
        assertEquals(GoalsEvent.EditGoal(open, true), active.eventOnTapping(item))
    }

    @Test
    fun aFailedLoadIsShownAsAnErrorAndNoGoals() {
        schedule(2)
        // Closing the backend before the view models exist makes their first load fail.
        goals.standIn.close()
        val habitsScreen = HabitsViewModel(TimberLogger(), goals.context, goals.repository, "")
        val list = GoalListViewModel(goals.repository, Dispatchers.Unconfined, HabitGoalMapper(goals.context),
            AnalyticsHolder2(object : EventLogger2 {
                override fun track(event: LoggableEvent) {}
                override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) {}
            }),
            SavedStateHandle(mapOf("habitId" to 1L, "habitTitle" to "Bewegung", "showActiveGoals" to false)), TimberLogger())
        // Both view models must reach ErrorState; the wait times out otherwise.
        waitFor { habitsScreen.state.value.status is ErrorState && list.state.value.status is ErrorState }
        // After the failure the data lists are empty rather than absent.
        assertEquals(emptyList<Any>(), habitsScreen.state.value.data.habits)
        assertEquals(emptyList<Any>(), list.state.value.data.items)
    }
}
