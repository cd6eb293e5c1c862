package com.garvavia.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvavia.createGoal.CreateGoalFragment
import com.garvavia.habits.HabitsFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.TasksApi2

/**
 * Under the real application, the main screen's goals button opens the habits; a habit's goal chosen there and
 * created is a goal on the stand-in, and the habits flow ends on the habits screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HabitsGraphTest : StandInTestBase() {
    /** Taps [text]'s clickable once it is shown and enabled. */
    private fun Fragment.tap(text: String) {
        // Looks the node up afresh on every call, so a recomposed screen yields its current node:
        // the first node with an OnClick action whose all().texts() include text.
        fun target() = laidOutTexts().let { nodes().firstOrNull { SemanticsActions.OnClick in it.config && text in it.all().texts() } }
        // Keeps waiting while no node matches or the match still carries the Disabled property, so
        // a shown but disabled button is never clicked.
        awaitUntil(30_000) { target()?.config?.getOrNull(SemanticsProperties.Disabled) == null && target() != null }
        // The wait just passed, so the lookup here is expected to find the node.
        target()!!.click()
    }

    @Test
    fun aHabitsGoalChosenFromTheMainScreenBecomesAGoalOnTheBackend() {
        val patient = SignedInPatient(standIn, "habits@example.org")
        val activity = signedInMainScreen("habits@example.org")
        // ViewModelProvider on the activity returns the activity-scoped MainContainerViewModel the
        // screen itself uses, so this call acts like pressing the goals button.
        ViewModelProvider(activity)[MainContainerViewModel::class.java].onCreateOrModifyGoalsButtonClicked()
        awaitUntil(30_000) { activity.shownScreen() is HabitsFragment }

        activity.shownScreen().tap("Bewegung")
        awaitUntil(30_000) { activity.shownScreen() is GoalsFragment }
        activity.shownScreen().tap("Tägliche Schritte")
        awaitUntil(30_000) { activity.shownScreen() is CreateGoalFragment }
        // The steps goal's pages: the goal, its target (kept), its days (Monday), its reminders (none).
        val create = activity.shownScreen()
        create.tap("Weiter")
        // Waiting for the target page's preset value before continuing keeps it as the target; the
        // final assertion expects that 1000.
        awaitUntil(30_000) { "1000" in create.laidOutTexts() }
        create.tap("Weiter")
        create.tap("Montag")
        create.tap("Weiter")
        create.tap("Speichern")

        awaitUntil(30_000) { activity.shownScreen() is HabitsFragment }
        val today = LocalDate.now()
        // Reads today through today plus six days, a seven-day window holding one Monday.
        // distinctBy scheduleId collapses the same goal's tasks on several days into one entry.
        val tasks = runBlocking { patient.api<TasksApi2>().getTasks(today.toString(), today.plusDays(6).toString()).body()!! }
            .flatMap { it.tasks.orEmpty() }.distinctBy { it.scheduleId }
        // Exactly one scheduled goal, with the blueprintId and goal pair 2 and 1000.
        assertEquals(listOf(2 to 1000), tasks.map { it.blueprintId to it.goal })
    }
}
