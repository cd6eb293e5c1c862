package com.garvavia.navigation

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The graphs of src/main/navigation against the ids the code navigates to: a destination or action
 * that the code names but the graph lacks fails only at run time, when the user taps.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphsTest {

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

    private fun name(id: Int) = context.resources.getResourceEntryName(id)
}
