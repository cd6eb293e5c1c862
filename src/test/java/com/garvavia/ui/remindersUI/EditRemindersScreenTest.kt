package com.garvavia.ui.remindersUI

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.utils.ActionType
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseActivity
import unnamed.DateTimeHelper
import unnamed.LocaleContext
import unnamed.Releaser
import unnamed.ReminderTimesViewModel
import unnamed.TimberLogger
import unnamed.ToEditRemindersFragment

/**
 * The reminder editor (EditRemindersFragment), opened from a goal's edit screen with the goal's
 * reminder times: a reminder is deleted or its time changed, and Back hands the times to the goal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class EditRemindersScreenTest {
    class HostActivity : BaseActivity()

    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val times = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
    private lateinit var viewModel: ReminderTimesViewModel
    private lateinit var navController: NavController

    @After
    fun stop() = ScreenGraph.reset()

    /** The editor opened from the goal's edit screen (EditGoalNavigationHandler's way) with [reminders]. */
    private fun show(vararg reminders: String): EditRemindersFragment {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val toEditor = ToEditRemindersFragment(arrayOf(*reminders), ActionType.UPDATING_EXISTING)
        val arguments = toEditor.arguments
        navController = NavController(activity).apply {
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            setGraph(R.navigation.main_navigation)
            navigate(R.id.editGoalFragment, bundleOf("goalId" to 7L, "trackingSource" to "goals", "trackingTotalActiveGoals" to 1,
                "trackingTotalCompletedGoals" to 0))
            navigate(toEditor)
        }
        Navigation.setViewNavController(container, navController)
        ScreenGraph.injectFragment = { (it as EditRemindersFragment).viewModelFactory = Releaser(navController) }
        ScreenGraph.viewModels = mapOf(ReminderTimesViewModel::class.java to { handle ->
            ReminderTimesViewModel(TimberLogger(), times, times, handle).also { viewModel = it }
        })
        val fragment = EditRemindersFragment().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun shown(time: String) = times.formatTimeSafe(LocalTime.parse(time))

    private fun EditRemindersFragment.clickable(what: (SemanticsNode) -> Boolean) =
        nodes().first { it.config.contains(SemanticsActions.OnClick) && what(it) }

    @Test
    fun aReminderIsDeletedAnotherChangedAndBackHandsTheTimesToTheGoal() {
        val fragment = show("08:00", "20:30")
        var handedBack: List<String>? = null
        fragment.parentFragmentManager.setFragmentResultListener("EditRemindersRequest", fragment) { _, bundle ->
            handedBack = bundle.getStringArrayList("RemindersValueKey")
        }
        waitFor { fragment.nodes().texts().containsAll(listOf(shown("08:00"), shown("20:30"))) }

        // The first row's cross deletes 08:00.
        fragment.clickable { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("close") }.click()
        waitFor { shown("08:00") !in fragment.nodes().texts() }
        // A tap on 20:30 opens the picker at it; the time picked there takes its place.
        fragment.clickable { listOf(it).texts() == listOf(shown("20:30")) }.click()
        ShadowLooper.idleMainLooper()
        viewModel.onTimePicked(21, 15)
        waitFor { shown("21:15") in fragment.nodes().texts() }

        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor { handedBack != null }
        assertEquals(listOf("21:15"), handedBack)
        assertEquals(R.id.editGoalFragment, navController.currentDestination?.id)
    }

    @Test
    fun atSixRemindersTheAddButtonGivesWay() {
        val fragment = show("07:00", "09:00", "12:00", "15:00", "18:00")
        val add = context.getString(R.string.empty_state_reminder_short)
        val addButton = { fragment.nodes().firstOrNull { it.config.contains(SemanticsActions.OnClick) && add in it.all().texts() } }
        waitFor { addButton() != null }

        addButton()!!.click()
        ShadowLooper.idleMainLooper()
        viewModel.onTimePicked(6, 0)
        waitFor { shown("06:00") in fragment.nodes().texts() }
        assertFalse(fragment.nodes().any { add in listOf(it).texts() })
        // The times stay in order: the one added comes first.
        assertEquals(shown("06:00"), fragment.nodes().texts().first { it == shown("06:00") || it == shown("07:00") })
    }
}
