package com.garvavia.measurement

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.cardview.widget.CardView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.main.mainContainer.MainContainerDataEvent
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListFragment
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel
import com.github.mikephil.charting.charts.Chart
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import unnamed.AppModule
import unnamed.FitSession
import unnamed.LogWeightFragment
import com.garvavia.ui.seriesMeasurementUI.LogExplanationFragment
import unnamed.MeasurementSeries
import unnamed.MenuItem
import unnamed.NetworkStatusMonitor
import unnamed.RawMeasurement
import unnamed.SessionPreferences
import unnamed.YourJourneyAdapter
import unnamed.titleRes

/**
 * A patient's way to the measurement screens as the program gives it: signed in at the main screen, a
 * series tapped in the add sheet ("Eintragen"), a day's row tapped on the home tab or a series' row on the
 * progress tab, each opening MeasurementActivity with the intent the main screen starts; and the log screens' inputs.
 */
abstract class MeasurementJourney : StandInTestBase() {
    protected val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    protected val graph get() = app.generatedComponent() as AppModule

    /** What the stand-in keeps for the signed-in patient. */
    protected fun stored(): List<RawMeasurement> = runBlocking { AppModule.provideMeasurementSyncRepository(graph).getAllMeasurements() }

    /** A new patient's main screen, online; [features] the account's features configuration where given. */
    protected fun signUp(email: String, features: String? = null): MainActivity {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")).getString("uuid")
        if (features != null) standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", features)
        return signedInMainScreen(email).also(::goOnline)
    }

    /** Online, as the process's start registers the network monitor's callback. */
    protected fun goOnline(activity: androidx.activity.ComponentActivity) {
        (graph.environmentMonitorProvider.get() as NetworkStatusMonitor).onStart(activity)
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        until { graph.environmentMonitorProvider.get().isEnabled }
    }

    /**
     * MeasurementActivity as the screen started it (passing over the notification permission's request); while it
     * waits, [meanwhile] answers what the screen shows first (a hint), true once it did.
     */
    protected fun Activity.startedMeasurement(meanwhile: () -> Boolean = { false }): MeasurementActivity {
        var next: Intent? = null
        var answered = false
        awaitUntil(30_000) {
            if (!answered) answered = meanwhile()
            next = generateSequence { shadowOf(this).nextStartedActivity }
                .firstOrNull { it.component?.className == MeasurementActivity::class.java.name } ?: next
            next != null
        }
        return Robolectric.buildActivity(MeasurementActivity::class.java, next!!).setup().get()
    }

    /**
     * The add sheet opened from the bottom menu and the entry of [series] tapped, or where the sheet's five lack it, its
     * last entry and the series' row in the measurements list that opens; a sensitive series' hint confirmed.
     */
    protected fun MainActivity.logFromAddSheet(series: MeasurementSeries): MeasurementActivity {
        val container = ViewModelProvider(this)[MainContainerViewModel::class.java]
        val sheet = addSheet()
        sheet.firstOrNull { it.series == series }?.let { tapInSheet(it) } ?: listFromSheet(sheet).tapRow(series)
        // A sensitive series shows its hint the first time; its confirmation opens the log.
        return startedMeasurement {
            (container.state.value.data.bottomSheetType as? MainContainerDataEvent.SensitiveData)?.let(container::onSensitiveHintConfirmed) != null
        }
    }

    /** The add sheet opened from the bottom menu, once it shows: its entries. */
    protected fun MainActivity.addSheet(): List<MenuItem> {
        val container = ViewModelProvider(this)[MainContainerViewModel::class.java]
        // The main screen shows itself online before the tap, as a user sees it: its state takes the connection off
        // the main thread, and a hint written at the same time could be lost.
        until { container.state.value.data.isOnline }
        findViewById<BottomNavigationView>(R.id.activity_bottom_menu)!!.menu.performIdentifierAction(R.id.addMeasurement, 0)
        val items = (container.state.value.data.bottomSheetType as MainContainerDataEvent.AddMeasurement).menuItems
        awaitUntil(20_000) { dialogNodes().texts().containsAll(items.map { getString(it.titleRes) }) }
        check(dialogNodes().texts().containsAll(items.map { getString(it.titleRes) })) { "the add sheet shows ${dialogNodes().texts()}" }
        return items
    }

    protected fun MainActivity.tapInSheet(item: MenuItem) =
        dialogNodes().first { SemanticsActions.OnClick in it.config && getString(item.titleRes) in it.all().texts() }.click()

    /** The sheet's last entry tapped: the measurements list it opens. */
    protected fun MainActivity.listFromSheet(sheet: List<MenuItem>): MeasurementsListFragment {
        // Where a list is shown already (a log opened from it before), the sheet opens a new one.
        val shown = shownScreen()
        tapInSheet(sheet.last())
        until { shownScreen() !== shown && (shownScreen() as? MeasurementsListFragment)?.view != null }
        return shownScreen() as MeasurementsListFragment
    }

    /** The list's row of [series], scrolled to, tapped. */
    protected fun MeasurementsListFragment.tapRow(series: MeasurementSeries) {
        val items = ViewModelProvider(this)[MeasurementsListViewModel::class.java].state.value.data.menuItems
        val title = getString(items.first { it.series == series }.titleRes)
        until { laidOutTexts().isNotEmpty() }
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!
            .invoke(items.indexOfFirst { it.series == series })
        until { title in laidOutTexts() }
        nodes().first { SemanticsActions.OnClick in it.config && title in it.all().texts() }.click()
    }

    /** The home tab's row showing [text] tapped: the log it opens. */
    protected fun MainActivity.openHomeRow(text: String): MeasurementActivity {
        val home = shownScreen()
        until { home.laidOutTexts().any { text in it } }
        home.nodes().first { SemanticsActions.OnClick in it.config && it.all().texts().any { t -> text in t } }.click()
        return startedMeasurement()
    }

    /** The fragment MeasurementActivity shows. */
    protected fun MeasurementActivity.shown(): Fragment = supportFragmentManager.findFragmentById(R.id.activity_mainFrame)!!

    protected fun Fragment.node(tag: String): SemanticsNode {
        until { laidOutTexts().isNotEmpty() && nodes().tagged(tag).isNotEmpty() }
        return nodes().tagged(tag).first()
    }

    /** [text] typed into the field tagged [tag]. */
    protected fun Fragment.type(tag: String, text: String) = node(tag).all().first { SemanticsActions.SetText in it.config }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    protected fun Fragment.enabled(tag: String) = SemanticsProperties.Disabled !in node(tag).config

    /** The field's text. */
    protected fun Fragment.field(tag: String): String = node(tag).all().firstNotNullOf { it.config.getOrElseNullable(SemanticsProperties.EditableText) { null } }.text

    /** Delete tapped on the log screen and confirmed in its dialog. */
    protected fun Fragment.delete() {
        node("log_delete").click()
        until { dialogNodes().tagged("log_delete_confirm").isNotEmpty() }
        dialogNodes().tagged("log_delete_confirm").single().click()
    }

    /** The nodes of the dialogs shown (a sheet, a confirmation), laid out on a phone's screen. */
    @OptIn(ExperimentalComposeUiApi::class)
    protected fun dialogNodes(): List<SemanticsNode> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
        val root = dialog.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
    }

    /** The dialogs left open close with the test. */
    @After
    fun closeDialogs() {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        ShadowLooper.idleMainLooper()
    }

    /** A new patient with the dietary preferences asked for done (so the progress tab shows), [goals] the tracked goals the coach set. */
    protected fun patient(email: String, goals: String = "[]") {
        val uuid = JSONObject(standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat"}""")).getString("uuid")
        standIn.call("PUT", "/stand-in/accounts/$uuid/features-configuration", """{"dietRequirementsSubmitted":true}""")
        standIn.call("PUT", "/stand-in/accounts/$uuid/tracked-goals", goals)
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        runBlocking { graph.repository.fetchConfiguration() }
    }

    /** [readings] kept on the stand-in, as the repository saves measurements read elsewhere. */
    protected fun keep(readings: List<FitSession>) = runBlocking { AppModule.provideMeasurementSyncRepository(graph).saveMeasurements(readings) }

    /**
     * The series' graph opened from the progress tab as a user opens it: the fluids' or the activity's habit card
     * (steps and minutes share the activity graph), else the series' journey card, swiped to; the graph once its
     * chart and its timeline's rows are there. Online: the tab shows its offline state until then.
     */
    protected fun MainActivity.graphOf(series: MeasurementSeries): MeasurementActivity {
        goOnline(this)
        val tab = shownScreen()
        until { tab.laidOutTexts().isNotEmpty() }
        val habit = when (series) {
            MeasurementSeries.FLUIDS -> "fluid_habit_card_view"
            MeasurementSeries.STEPS, MeasurementSeries.DURATION -> "activity_habit_card_view"
            else -> null
        }
        if (habit != null) tab.nodes().tagged(habit).single().click() else {
            fun pager() = tab.requireView().all(ViewPager2::class.java).singleOrNull()
            fun index() = (pager()?.adapter as? YourJourneyAdapter)?.items?.indexOfFirst { it.navigator.series == series } ?: -1
            until { tab.laidOutTexts(); index() >= 0 }
            pager()!!.setCurrentItem(index(), false)
            val page = { (pager()!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index())?.itemView }
            until { tab.laidOutTexts(); page()?.all(CardView::class.java)?.isNotEmpty() == true }
            page()!!.all(CardView::class.java).first().performClick()
        }
        val graph = startedMeasurement()
        // The timeline's rows there, the chart's points set and shown (some fade in).
        until {
            graph.timeline()?.let { (it as? RecyclerView)?.adapter?.itemCount ?: (it as? AbsListView)?.adapter?.count }?.let { it >= 1 } == true &&
                graph.chart()?.all(Chart::class.java)?.any { (it.data?.entryCount ?: 0) > 0 && it.alpha >= 1f } == true
        }
        return graph
    }

    protected fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    /** A graph's chart and timeline, by the ids the graphs' layouts give them. */
    protected fun MeasurementActivity.chart(): View? =
        listOf(R.id.combined_chart, R.id.mood_chart, R.id.blood_glucose_chart, R.id.fluids_bar_chart).firstNotNullOfOrNull { findViewById(it) }
    protected fun MeasurementActivity.timeline(): View? =
        listOf(R.id.decimal_value_recycler_view, R.id.activities_recycler_view, R.id.fluids_recycler_view).firstNotNullOfOrNull { findViewById(it) }

    /** Offline, as the network monitor hears the network lost. */
    protected fun goOffline(activity: androidx.activity.ComponentActivity) {
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        until { !graph.environmentMonitorProvider.get().isEnabled }
    }

    /** The log saved, as its screen ends it: the series and the day it hands the main screen. */
    protected fun MeasurementActivity.ended(): Pair<Any?, Any?> {
        var main: Intent? = null
        awaitUntil(30_000) {
            main = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            main != null
        }
        return main!!.getSerializableExtra("LOGGED_MEASUREMENT_TYPE") to main!!.getSerializableExtra("goToDate")
    }

    /** The weight log, after the explanation shown before the first. */
    protected fun MeasurementActivity.weightLog(): LogWeightFragment {
        until { shown() is LogWeightFragment || shown() is LogExplanationFragment && shown().laidOutTexts().isNotEmpty() }
        // Its continue, page by page.
        while (shown() is LogExplanationFragment) {
            val page = shown().laidOutTexts()
            shown().nodes().last { SemanticsActions.OnClick in it.config && it.all().texts().isNotEmpty() }.click()
            until { shown() is LogWeightFragment || shown().laidOutTexts() != page }
        }
        return shown() as LogWeightFragment
    }
}
