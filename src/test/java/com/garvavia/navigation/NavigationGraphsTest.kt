package com.garvavia.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.activities.RootActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.doctorReport.model.DoctorsReportAction
import com.garvavia.feature.doctor_report.display_report.DisplayDoctorsReportDirections
import com.garvavia.goals.model.MeasurementType
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import com.garvavia.utils.ActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import com.garvavia.appointments.model.Appointment
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.digaReprescription.model.DiGAUi
import com.garvavia.mealLog.MealLogType
import java.time.LocalDateTime
import unnamed.AppointmentType
import unnamed.NavigateToAppointmentDetailsFragment
import unnamed.ActionDiGASelectionFragmentToAccessKeyInputFragment
import unnamed.ChatNotificationsDestination
import unnamed.OpenChatAction
import unnamed.ToAccessCodeFragment
import unnamed.ToMealLogCameraAction
import unnamed.ToMealLogConfirmationFragmentArgs
import unnamed.UserRole
import unnamed.ActionGoalsToCreateGoalFragment
import unnamed.AppModule
import unnamed.MeasurementSeries
import unnamed.NavigateToMeasurementCharts
import unnamed.NavigateToSendSupportAndFeedback
import unnamed.ReviewGoalArgs
import unnamed.SessionPreferences
import unnamed.ToCourseOverviewAction
import unnamed.ToDiscoverWebViewFragment
import unnamed.ToEditRemindersFragment
import unnamed.ToMealPlanWeekFragment
import unnamed.ToPrescriptionSelectionAction
import unnamed.ToWebViewFragment

/**
 * The graphs of src/main/navigation against the ids the code navigates to: a destination or action
 * that the code names but the graph lacks fails only at run time, when the user taps; and each graph's
 * screens, opened in the graph's host under the real application, each made by the program's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class NavigationGraphsTest : StandInTestBase() {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Stands for the fragment navigator, so that no screen class is loaded. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?,
                              navigatorExtras: Extras?) = destination
    }

    private fun controller(graph: Int) = NavController(context).apply {
        navigatorProvider.addNavigator(Screens())
        navigatorProvider.addNavigator("dialog", Screens())
        setGraph(graph)
    }

    @Test
    fun rootActivityStartsTheSignUp() {
        // NavigationDestinationCollector: the start destination is NavigationDestination.Signup
        val navController = NavController(context).apply { navigatorProvider.addNavigator(Screens()) }
        val graph = navController.navInflater.inflate(R.navigation.root_navigation)
        assertNotNull(graph.findNode(R.id.signup_navigation))
        graph.setStartDestination(R.id.signup_navigation)
        navController.graph = graph
        assertEquals(R.id.signup_navigation, navController.currentDestination!!.parent!!.id)
    }

    @Test
    fun everyTabReachesTheScreensOpenedById() {
        // MainContainerViewModel, NavigationLaunchCoroutine and DeeplinkRouter navigate by id from
        // whichever tab is shown
        val byId = listOf(R.id.home_navigation_graph, R.id.progress_navigation_graph,
            R.id.discover_navigation_graph, R.id.chat_navigation_graph, R.id.habits_navigation,
            R.id.diga_represcription_navigation, R.id.dietTrendsFragment, R.id.editMeasurementsMenuListFragment,
            R.id.forceUpdateFragment, R.id.measurementsMenuListFragment)
        val tabs = mapOf(R.id.home_navigation_graph to R.id.homeFragment,
            R.id.progress_navigation_graph to R.id.progressFragment,
            R.id.discover_navigation_graph to R.id.discoverFragment,
            R.id.chat_navigation_graph to R.id.chatHostFragment)
        for ((tab, start) in tabs) {
            for (id in byId) {
                val navController = controller(R.navigation.main_navigation)
                navController.navigate(tab)
                assertEquals(start, navController.currentDestination!!.id)
                navController.navigate(id)
                val current = navController.currentDestination!!
                assert(current.id == id || current.parent!!.id == id) {
                    "${name(id)} from ${name(start)} reached ${name(current.id)}"
                }
            }
        }
    }

    @Test
    fun actionsLeadWhereTheirNamesSay() {
        // source screen, action the code fires there, screen it reaches
        val cases = listOf(
            Triple(R.id.home_navigation_graph, R.id.navigateToSettings, R.id.settingsFragment),
            Triple(R.id.home_navigation_graph, R.id.navigateToDietTrends, R.id.dietTrendsFragment),
            Triple(R.id.home_navigation_graph, R.id.navigateToHabits, R.id.habits_navigation),
            Triple(R.id.home_navigation_graph, R.id.navigateToDiGARePrescription, R.id.diga_represcription_navigation),
            Triple(R.id.progress_navigation_graph, R.id.navigateToDietTrends, R.id.dietTrendsFragment),
            Triple(R.id.progress_navigation_graph, R.id.navigateToMeasurementCharts, R.id.measurementChartFragment),
            Triple(R.id.chat_navigation_graph, R.id.action_chatHostFragment_to_chatsListFragment, R.id.chatsListFragment),
            Triple(R.id.chat_navigation_graph, R.id.action_chatHostFragment_to_chatFragment, R.id.chatFragment),
        )
        for ((tab, action, target) in cases) {
            val navController = controller(R.navigation.main_navigation)
            navController.navigate(tab)
            navController.navigate(action)
            val current = navController.currentDestination!!
            assert(current.id == target || current.parent!!.id == target) {
                "${name(action)} reached ${name(current.id)}"
            }
        }
    }

    @Test
    fun fitNotificationOpensTheSettings() {
        // FitPermissionNotifier builds its deep link to settingsFragment in main_navigation
        NavDeepLinkBuilder(context)
            .setComponentName(ComponentName(context, "com.garvavia.ui.main.MainActivity"))
            .setGraph(R.navigation.main_navigation)
            .setDestination(R.id.settingsFragment)
            .createTaskStackBuilder()
    }

    /** What the callers pass to the destinations that take arguments (their own directions where they have them). */
    private val arguments by lazy { mapOf(
        R.id.mobileNumberVerificationFragment to bundleOf("mobileNumber" to "+4915112345678", "dateOfBirth" to "1980-01-01"),
        R.id.prescriptionSelectionFragment to ToPrescriptionSelectionAction(7).arguments,
        R.id.appointmentDetailsFragment to NavigateToAppointmentDetailsFragment(Appointment(AppointmentType.APPOINTMENT_VIDEO_CALL, "Call",
            "With the coach", LocalDateTime.now().plusDays(1), "Coach", "", "", "", "", "https://video.example/1", "https://scheduler.example/1")).arguments,
        R.id.accessCodeFragment to ToAccessCodeFragment(diga).arguments,
        R.id.chatFragment to ChatUiModel.ChatParticipantUiModel(2, "Coach", UserRole.COACH).let { coach ->
            OpenChatAction(ChatUiModel(1, "Coach", null, arrayListOf(coach), true, coach, arrayListOf(coach), false, false), true, false).arguments
        },
        R.id.mealLogCameraFragment to ToMealLogCameraAction(MealLogEntryRoute.BottomBarPlusMenu, System.currentTimeMillis()).arguments,
        R.id.mealLogConfirmationFragment to ToMealLogConfirmationFragmentArgs(MealLogEntryRoute.BottomBarPlusMenu, MealLogType.Text,
            System.currentTimeMillis(), null, null, false, null, true).arguments,
        R.id.sendFeedbackAndSupportFragment to NavigateToSendSupportAndFeedback(isFeedback = true).arguments,
        R.id.displayDoctorsReportFragment to DisplayDoctorsReportDirections(DoctorsReportAction.GENERATE_NEW).arguments,
        R.id.mealPlanWeekFragment to ToMealPlanWeekFragment(1, "Green week").arguments,
        R.id.courseOverviewFragment to ToCourseOverviewAction("c1").arguments,
        R.id.goalsFragment to bundleOf("habitId" to 1L, "habitTitle" to "Bewegung", "showActiveGoals" to false),
        R.id.createGoalFragment to ActionGoalsToCreateGoalFragment(2, 1, MeasurementType.Steps).arguments,
        R.id.measurementChartFragment to NavigateToMeasurementCharts(MeasurementSeries.WEIGHT.seriesId).arguments,
        R.id.discoverWebViewFragment to ToDiscoverWebViewFragment("https://web.example/recipes/r1", "r1", "recipe").arguments,
        R.id.webViewFragment to ToWebViewFragment("https://web.example/page", "p1", null).arguments,
        R.id.editGoalFragment to bundleOf("goalId" to 1L, "trackingSource" to "goal_list_screen", "trackingTotalActiveGoals" to -1,
            "trackingTotalCompletedGoals" to -1),
        R.id.reviewGoalFragment to ReviewGoalArgs(-1, -1, 1, "goal_list_screen").toBundle(),
        R.id.editRemindersFragment to ToEditRemindersFragment(arrayOf("08:00"), ActionType.UPDATING_EXISTING).arguments,
        R.id.chatDetailsFragment to ChatNotificationsDestination(1, "Coach").arguments,
        R.id.accessKeyInputFragment to ActionDiGASelectionFragmentToAccessKeyInputFragment(7).arguments,
    ) }

    /** The DiGA the stand-in lists (as the access-code gate and the re-prescription read it). */
    private val diga = DiGAUi(7, "Garvavia DiGA", "Weight", "https://example.org/b.png", "https://example.org/r")

    /** Runs the main looper's tasks for [millis] of its clock, one at a time: a screen that animates without end never lets it idle. */
    private fun runFor(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        var tasks = 0
        while (looper.nextScheduledTaskTime.toMillis() in 1..end && tasks++ < 10_000) looper.runOneTask()
    }

    /** A graph's host, as the program starts it, with the nav host that shows the graph. */
    private class Host(val controller: ActivityController<out FragmentActivity>) {
        val navHost: NavHostFragment = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().first()
    }

    /** The meal log as the main screen's add button opens it (NavigationLaunchCoroutine); the other hosts with no extras. */
    private fun intentOf(activity: Class<out FragmentActivity>) = Intent(ApplicationProvider.getApplicationContext(), activity).apply {
        if (activity == LogMealCameraActivity::class.java) {
            putExtra("MEAL_LOG_ROUTE", MealLogEntryRoute.BottomBarPlusMenu)
            putExtra("dateAndTimeForPickers", System.currentTimeMillis())
        }
    }

    /** The host of [graph], started as the program starts it; [made] gets each screen of the activity that starts. */
    private fun host(activity: Class<out FragmentActivity>, graph: Int, made: MutableList<String> = mutableListOf()): Host {
        val controller = Robolectric.buildActivity(activity, intentOf(activity))
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                made += f.javaClass.name
            }
        }, true)
        val host = Host(controller.setup())
        // What the start screen loads (e.g. the gate's DiGAs, which the prescription selection reads) arrives.
        repeat(25) { runFor(16); Thread.sleep(20) }
        val navController = host.navHost.navController
        // A host that sets its graph once its screen model says so (the sign-up's, NavigationDestinationCollector) gets it here.
        if (runCatching { navController.graph.id }.getOrNull() != navController.navInflater.inflate(graph).id) navController.setGraph(graph)
        return host
    }

    /** Each fragment and dialog destination of [graph] below [parents] (the nested graphs from the root down). */
    private fun screens(graph: NavGraph, parents: List<Int> = emptyList()): List<Triple<Int, String, List<Int>>> = graph.flatMap { node ->
        when (node) {
            is NavGraph -> screens(node, parents + node.id)
            is FragmentNavigator.Destination -> listOf(Triple(node.id, node.className, parents))
            is DialogFragmentNavigator.Destination -> listOf(Triple(node.id, node.className, parents))
            else -> emptyList()
        }
    }

    /** Opens each screen of [graph] in a new [activity], as the graph's host shows it; the screens that could not be made, with why. */
    private fun unmade(activity: Class<out FragmentActivity>, graph: Int): List<String> {
        val probe = host(activity, graph)
        val destinations = screens(probe.navHost.navController.graph)
        probe.controller.pause().stop().destroy()
        return destinations.mapNotNull { (id, className, parents) ->
            val made = mutableListOf<String>()
            var host: Host? = null
            val outcome = runCatching {
                host = host(activity, graph, made)
                val navController = host!!.navHost.navController
                // The host shows its start screen itself; any other is opened on it.
                if (id != navController.graph.startDestinationId) {
                    parents.forEach { navController.navigate(it) }
                    if (navController.currentDestination?.id != id) navController.navigate(id, arguments[id])
                }
                runFor(320)
                val shown = host!!.navHost.childFragmentManager.primaryNavigationFragment?.javaClass?.name
                check(className in made || className == shown) { "$className was not shown" }
            }
            runCatching { host?.controller?.pause()?.stop()?.destroy() }
            outcome.exceptionOrNull()?.let { "${name(id)} in ${activity.simpleName}: $it" }
        }
    }

    @Test
    fun everyScreenOfTheGraphsIsMadeInItsHost() {
        // Signed out: the intro, the log-in and the sign-up. This build is the DTx product: its intro and onboarding
        // are the DTx ones (IntroNavigationMapper, LoginActivity), and no host shows the classic graphs.
        val signedOut = unmade(IntroActivity::class.java, R.navigation.dtx_intro_navigation) +
            unmade(LoginActivity::class.java, R.navigation.login_navigation) +
            unmade(RootActivity::class.java, R.navigation.root_navigation)
        // Signed in: the main screen, the meal log, the access-code gate and the onboardings.
        SignedInPatient(standIn, "screens@example.org")
        standIn.call("PUT", "/stand-in/digas", """{"digas":[{"id":7,"diga_id":"diga-7","diga_name":"Garvavia","diga_localized_title":"Garvavia DiGA",
            "diga_localized_description":"Weight","diga_banner_url":"https://example.org/b.png","diga_info_url":"https://example.org/i",
            "diga_represcription_info_url":"https://example.org/r","prescription_limit":2}]}""")
        val session = (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule)
            .authManagerProvider.get() as SessionPreferences
        val signedIn = listOf(
            MainActivity::class.java to R.navigation.main_navigation,
            LogMealCameraActivity::class.java to R.navigation.meal_log_navigation,
            VerifyAccessKeyActivity::class.java to R.navigation.access_key_navigation,
            DtxOnboardingActivity::class.java to R.navigation.dtx_onboarding_navigation,
        ).flatMap { (activity, graph) ->
            session.login("screens@example.org", "secret")
            unmade(activity, graph)
        }
        assertEquals("", (signedOut + signedIn).joinToString("\n"))
    }

    private fun name(id: Int) = context.resources.getResourceEntryName(id)
}
