package com.garvavia.ui.progress

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import com.garvavia.personalMotto.edit.EditPersonalMottoFragment
import com.garvavia.settings.ScreenHost.tagged
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.garvavia.shared.view.GraphWaistCircumferenceView
import com.garvavia.shared.view.GraphWeightView
import com.garvavia.testing.awaitUntil
import com.github.mikephil.charting.charts.LineChart
import java.time.ZoneOffset
import unnamed.GraphType
import unnamed.YourJourneyAdapter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.network
import com.garvavia.testing.trackedEvents
import com.garvavia.ui.main.MainActivity
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.dietPreference.DietaryPreferencesFragment
import unnamed.FeatureKey
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActivitySource
import unnamed.AppModule
import unnamed.EmptyMetadata
import unnamed.FitSession
import unnamed.MeasurementSeries
import unnamed.SessionPreferences

/**
 * Under the real application, a signed-in patient's progress tab (the first commit's ProgressScreenUi) shows the motto's
 * example text, the series' graphs on journey cards (the weight's opens the new weight chart while its toggle is on,
 * else the series' graph) and the habits: the diet trends card while its toggle is on (it opens diet trends) and the
 * fluids card (the fluids' graph); until the dietary preferences are submitted it asks for them. A motto edited from
 * the tab (saved only once it differs from the stored one) is shown on it when it is back.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressTabTest : StandInTestBase() {
    private fun session(series: MeasurementSeries, value: String, at: String, unit: String) =
        FitSession(ActivitySource.MANUAL, ZonedDateTime.parse(at), unit, series.seriesId.toLong(), value, 0, "", EmptyMetadata)

    /** Keeps [sessions] in the app's measurement store, as a sync does. */
    private fun keep(vararg sessions: FitSession) =
        runBlocking { AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(sessions.toList()) }

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph get() = app.generatedComponent() as AppModule

    /** Signs a new patient in (the stand-in's account uuid); [features] set on the account, [toggles] enabled. */
    private fun signIn(email: String, features: String, vararg toggles: String): String {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", features)
        standIn.call("PUT", "/stand-in/feature-toggles", toggles.joinToString(",", """{"enabled":[""", "]}") { """{"name":"$it"}""" })
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        runBlocking {
            graph.featureToggleSyncProvider.get().fetchRemoteToggles()
            graph.repository.fetchConfiguration()
        }
        return uuid
    }

    /** The tab, online (the tab shows its offline state until then), as the process's start registers the monitor's callback. */
    private fun openTab(): MainActivity {
        val intent = Intent(app, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Progress as Parcelable)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.network(true)
        awaitUntil { graph.environmentMonitorProvider.get().isEnabled }
        return activity
    }

    private val MainActivity.screen get() = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment

    @Test
    fun withTheNewWeightChartOnTheWeightsCardOpensIt() {
        signIn("progress@example.org", """{"dietRequirementsSubmitted":true}""", FeatureKey.NewWeightChart.key)
        keep(
            session(MeasurementSeries.WEIGHT, "84.5", "2026-12-01T07:30:00Z", "kg"),
            session(MeasurementSeries.WEIGHT, "82", "2026-12-08T07:30:00Z", "kg"),
            session(MeasurementSeries.WAIST_CIRCUMFERENCE, "96", "2026-12-08T07:30:00Z", "cm"),
        )

        val activity = openTab()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.progressFragment, navController.currentDestination!!.id)
        val tab = activity.screen as ProgressFragment
        tab.apply { waitFor { laidOutTexts().contains(app.getString(R.string.progress_screen_user_motivation_example)) } }

        // The weight and waist graphs as the journey cards; with the new weight chart on, the weight's card opens it.
        val pager = tab.cards(2)
        pager.all(CardView::class.java).first().performClick()
        tab.apply { waitFor { navController.currentDestination!!.id == R.id.measurementChartFragment } }
        assertEquals(MeasurementSeries.WEIGHT.seriesId, navController.currentBackStackEntry!!.arguments!!.getInt("seriesId"))
    }

    /** The habits: the fluids card opens the fluids' graph, the diet trends card (its toggle on) diet trends. */
    @Test
    fun theHabitsCardsOpenTheFluidsGraphAndDietTrends() {
        signIn("habits@example.org", """{"dietRequirementsSubmitted":true}""", FeatureKey.DietTrends.key)
        val activity = openTab()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val tab = activity.screen as ProgressFragment
        val average = app.getString(R.string.progress_screen_habits_average)
        tab.apply { waitFor { laidOutTexts().containsAll(listOf(app.getString(R.string.progress_screen_diet_trends_card_title), average)) } }

        tab.nodes().tagged("fluid_habit_card_view").single().click()
        awaitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        assertEquals(MeasurementSeries.FLUIDS.seriesId, started.getIntExtra("seriesId", 0))

        tab.nodes().tagged("diet_trends_card_view").single().click()
        tab.apply { waitFor { navController.currentDestination!!.id == R.id.dietTrendsFragment } }
    }

    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    /** The tab's pager of journey cards once it holds [count] cards and shows its first. */
    private fun ProgressFragment.cards(count: Int): ViewPager2 {
        waitFor {
            laidOutTexts()
            requireView().all(ViewPager2::class.java).singleOrNull()?.let { (it.adapter?.itemCount ?: 0) == count && it.all(CardView::class.java).isNotEmpty() } == true
        }
        return requireView().all(ViewPager2::class.java).single()
    }

    @Test
    fun theJourneyCardsShowTheWeightGraphOfTheWeightsKeptAndACardOpensItsSeries() {
        signIn("journey@example.org", """{"dietRequirementsSubmitted":true}""")
        val now = ZonedDateTime.now(ZoneOffset.UTC).withNano(0)
        keep(
            session(MeasurementSeries.WEIGHT, "84.5", now.minusDays(15).toString(), "kg"),
            session(MeasurementSeries.WEIGHT, "82", now.minusDays(1).toString(), "kg"),
            session(MeasurementSeries.WAIST_CIRCUMFERENCE, "96", now.minusDays(1).toString(), "cm"),
        )
        val activity = openTab()
        val pager = (activity.screen as ProgressFragment).cards(2)
        assertEquals(listOf(GraphType.Weight, GraphType.WaistCircumference), (pager.adapter as YourJourneyAdapter).items.map { it.navigator })

        // The first card: the weight's title and its graph, the view component's view charting the weights kept.
        val card = pager.all(CardView::class.java).first()
        assertEquals(app.getString(R.string.weight_main_screen_title), card.findViewById<TextView>(R.id.graphTitle)!!.text.toString())
        val chart = card.all(GraphWeightView::class.java).single().all(LineChart::class.java).single()
        awaitUntil(30_000) { (chart.data?.dataSets?.sumOf { it.entryCount } ?: 0) >= 2 }
        assertEquals(listOf(82f, 84.5f), chart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }.sorted())

        // Without the new weight chart, a card opens its series' graph in MeasurementActivity.
        card.performClick()
        awaitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        assertEquals(MeasurementSeries.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
    }

    /** A waist measured only before the card's 16 weeks: its graph has no point and an axis from 0 to 5. */
    @Test
    fun aWaistMeasuredOnlyBeforeTheShownWeeksIsChartedOnAnAxisFromZeroToFive() {
        signIn("old.waist@example.org", """{"dietRequirementsSubmitted":true}""")
        val longAgo = ZonedDateTime.now(ZoneOffset.UTC).withNano(0).minusWeeks(20)
        keep(session(MeasurementSeries.WAIST_CIRCUMFERENCE, "96", longAgo.toString(), "cm"))
        val pager = (openTab().screen as ProgressFragment).cards(1)
        val chart = pager.all(GraphWaistCircumferenceView::class.java).single().all(LineChart::class.java).single()
        awaitUntil(30_000) { chart.data != null }
        assertEquals(0f, chart.axisLeft.axisMinimum)
        assertEquals(5f, chart.axisLeft.axisMaximum)
    }

    /** However often the tab was recomposed before, a move to the second card is tracked once. */
    @Test
    fun aMoveToTheNextCardIsTrackedOnce() {
        signIn("swipe@example.org", """{"dietRequirementsSubmitted":true}""")
        val now = ZonedDateTime.now(ZoneOffset.UTC).withNano(0)
        keep(
            session(MeasurementSeries.WEIGHT, "82", now.minusDays(1).toString(), "kg"),
            session(MeasurementSeries.WAIST_CIRCUMFERENCE, "96", now.minusDays(1).toString(), "cm"),
        )
        val tab = openTab().screen as ProgressFragment
        val pager = tab.cards(2)
        // The graphs loaded again, as each start of the tab loads them: the screen recomposes with them.
        val adapter = pager.adapter
        runBlocking { tab.viewModel.fetchGraphsData() }
        tab.apply { waitFor { laidOutTexts(); pager.adapter !== adapter } }
        fun swipes() = trackedEvents().filter { it.first == "Swipe through progress graphs" }.map { it.second.getInt("graph_carousel_index") }
        pager.setCurrentItem(1, false)
        waitFor { 1 in swipes() }
        // The events are tracked on a background scope: a moment for any further one.
        Thread.sleep(1000)
        assertEquals(1, swipes().count { it == 1 })
    }

    @Test
    fun aMottoEditedFromTheTabIsShownOnItWhenItIsBack() {
        signIn("motto@example.org", """{"dietRequirementsSubmitted":true}""")
        val activity = openTab()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val tab = activity.screen as ProgressFragment
        tab.apply { waitFor { laidOutTexts().contains(app.getString(R.string.progress_screen_user_motivation_example)) } }
        val example = app.getString(R.string.progress_screen_user_motivation_example)
        tab.nodes().first { it.config.contains(SemanticsActions.OnClick) && example in it.all().texts() }.click()

        waitFor { navController.currentDestination!!.id == R.id.editPersonalMottoFragment && activity.screen is EditPersonalMottoFragment }
        val edit = activity.screen as EditPersonalMottoFragment
        edit.apply { waitFor { nodes().tagged("motto_input").isNotEmpty() } }
        // Nothing typed yet: the stored (empty) motto can't be saved again.
        assertTrue(SemanticsProperties.Disabled in edit.nodes().tagged("motto_save").single().config)
        edit.nodes().tagged("motto_input").single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Jeden Tag ein Schritt"))
        edit.apply { waitFor { SemanticsProperties.Disabled !in nodes().tagged("motto_save").single().config } }
        edit.nodes().tagged("motto_save").single().click()

        waitFor { navController.currentDestination!!.id == R.id.progressFragment && activity.screen is ProgressFragment }
        (activity.screen as ProgressFragment).apply { waitFor { laidOutTexts().contains("\"Jeden Tag ein Schritt\"") } }
    }

    @Test
    fun untilTheyAreSubmittedTheTabAsksForDietaryPreferencesWhichTheBackendKeeps() {
        val uuid = signIn("diet@example.org", "{}")
        val activity = openTab()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        waitFor { navController.currentDestination!!.id == R.id.dietaryPreferencesFragment }
        val screen = activity.screen as DietaryPreferencesFragment

        fun button(text: Int) = screen.nodes().first { app.getString(text) in it.all().texts() && it.config.contains(SemanticsActions.OnClick) }
        val save = R.string.dietary_habits_input_screen_save
        screen.apply { waitFor { laidOutTexts().contains(app.getString(R.string.dietary_habits_input_screen_vegan)) } }
        // Saving needs a food type.
        button(R.string.dietary_habits_input_screen_gluten_free).click()
        screen.apply { waitFor { laidOutTexts().isNotEmpty() } }
        assertTrue(SemanticsProperties.Disabled in button(save).config)
        listOf(R.string.dietary_habits_input_screen_vegan, R.string.dietary_habits_input_screen_halal).forEach { button(it).click() }
        waitFor { SemanticsProperties.Disabled !in button(save).config }
        button(save).click()

        waitFor { navController.currentDestination!!.id == R.id.progressFragment }
        assertEquals("""["VEGAN","GLUTEN_FREE","HALAL"]""", standIn.call("GET", "/stand-in/accounts/$uuid/diet-requirements").replace(" ", ""))
        assertEquals(true, graph.repository.cachedConfiguration?.dietRequirementsSubmitted)
    }
}
