package com.garvavia.ui.main

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.home.HomeViewModel
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.MealLogNavigatorImpl
import unnamed.MeasurementSeries
import unnamed.SeriesType
import unnamed.SessionPreferences

/**
 * Under the real application (no test graph), a logged-in patient's main screen: MainActivity, its
 * container and home tab get everything from the program's graph, the discover badge counts the
 * patient's new programme content from the stand-in, and a day picked in the home calendar is the day
 * the container dates new measurements with (the graph hands both the one shared calendar), which the add sheet's
 * meal log opens on.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityGraphTest : StandInTestBase() {
    @Test
    fun theMainScreenStartsOnTheProgramsGraphAndFollowsTheDayPickedOnHome() {
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        val account = standIn.call("POST", "/stand-in/accounts", """{"email":"main@example.org","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        val uuid = Moshi.Builder().build().adapter(Map::class.java).fromJson(account)!!["uuid"]
        standIn.call("PUT", "/stand-in/accounts/$uuid/patient-hints",
            """[{"kind":"PROGRAMME_CONTENT","hint":{"modifiedProgrammeIds":[11,12]}}]""")
        (graph.authManagerProvider.get() as SessionPreferences).login("main@example.org", "secret")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        val badge = activity.findViewById<BottomNavigationView>(R.id.activity_bottom_menu)!!.getBadge(R.id.discover_navigation_graph)!!
        awaitUntil { badge.number == 2 }
        assertEquals(2, badge.number)

        val container = ViewModelProvider(activity)[MainContainerViewModel::class.java]
        val navHost = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single()
        val home = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        val yesterday = LocalDate.now().minusDays(1)
        assertNotEquals(yesterday, container.selectedDate)
        // The calendar takes a pick once its days have loaded.
        val homeViewModel = ViewModelProvider(home)[HomeViewModel::class.java]
        awaitUntil(30_000) { homeViewModel.selectDate(yesterday); container.selectedDate == yesterday }
        assertEquals(yesterday, container.selectedDate)

        // The add sheet's meal log opens the meal log's camera activity for that day.
        container.openListItem(MeasurementSeries.getMenuItems().first { it.series == SeriesType.MEAL_LOG }, true)
        ShadowLooper.idleMainLooper()
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(LogMealCameraActivity::class.java.name, started.component!!.className)
        val day = Instant.ofEpochMilli(started.getLongExtra("dateAndTimeForPickers", 0)).atZone(ZoneId.systemDefault()).toLocalDate()
        assertEquals(yesterday, day)
    }

    @Test
    fun aSavedMealLogBringsTheMainScreenBackAtItsDay() {
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        standIn.call("POST", "/stand-in/accounts", """{"email":"main.day@example.org","password":"secret","firstName":"Pat"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login("main.day@example.org", "secret")
        val logger = Robolectric.buildActivity(LogMealCameraActivity::class.java).get()
        val threeDaysAgo = LocalDate.now().minusDays(3)
        MealLogNavigatorImpl(logger, NavController(logger)).onDateChanged(logger, threeDaysAgo, isMealCreated = true, isMealUpdated = false)

        val activity = Robolectric.buildActivity(MainActivity::class.java, Shadows.shadowOf(logger).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(threeDaysAgo, ViewModelProvider(activity)[MainContainerViewModel::class.java].selectedDate)
    }
}
