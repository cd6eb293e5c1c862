/*
 * Drives MainActivity under the application's graph for accounts created at standIn, one activity
 * at a time through start. Each start signs the account in, destroys the previous activity and
 * sets up a new one. It then idles the main looper and fetches the activity's
 * MainContainerViewModel into container. Tests then act through the bottom menu, the
 * NavController, extras on the intent, or container itself. They check the destination, the
 * selected tab, the container's bottom-sheet state, badges, toasts and the finishing flag. The
 * biometric test depends on this order: the notification held after log-in only shows once the
 * biometric popup's dismissal is sent.
 */
package com.garvavia.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import com.garvavia.pushNotifications.model.Action
import com.garvavia.pushNotifications.model.RichNotification
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.main.mainContainer.MainContainerDataEvent
import com.garvavia.ui.main.mainContainer.MainContainerUiAction
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppModule
import unnamed.CustomSnackbar
import unnamed.FeatureKey
import unnamed.FeatureToggleList
import unnamed.SessionPreferences
import unnamed.TasksApi2

/**
 * Under the real application, MainActivity shows the main container: the tabs' navigation host on
 * main_navigation and the bottom navigation Home, Progress, the add-measurement item, Discover and Chat;
 * tapping a tab shows that tab's start screen, the centre item opens the add-measurement sheet and stays on
 * the tab. The activity's extras open a tab (once) and a rich notification's card, refused without a text;
 * a link it is opened with shows its tab. The discover badge counts the patient's new hints.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StandInTestBase() {
    /**
     * Both properties are getters, so each access looks up the application and its component again
     * rather than holding a copy.
     */
    private val context get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val graph get() = context.generatedComponent() as AppModule
    /**
     * Set by start; reading it before any start throws, since it is lateinit.
     */
    private lateinit var container: MainContainerViewModel
    /**
     * The controller of the activity currently shown, kept so the next start can tear it down
     * first.
     */
    private var shown: ActivityController<MainActivity>? = null

    /** The account of [email] at the stand-in, its dietary preferences given (the progress tab's start asks for them otherwise). */
    private fun patient(email: String) = SignedInPatient(standIn, email).also {
        // Without this flag, opening the progress tab would first ask for the patient's dietary
        // preferences instead of showing its start screen.
        standIn.call("PUT", "/stand-in/accounts/${it.uuid}/features-configuration", """{"dietRequirementsSubmitted":true}""")
    }

    /** MainActivity of [email] (an account at the stand-in), signed in and opened with [intent]. */
    private fun start(email: String, intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        // The previous activity is taken through pause, stop and destroy, so at most one
        // MainActivity is alive and its view model does not stay registered.
        shown?.pause()?.stop()?.destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { shown = it }.get()
        ShadowLooper.idleMainLooper()
        // ViewModelProvider on the activity hands back the instance the activity itself uses, so
        // the state read from container is the screen's own.
        container = ViewModelProvider(activity)[MainContainerViewModel::class.java]
        return activity
    }

    /**
     * The !! makes a missing bottom menu fail at once instead of later.
     */
    private fun MainActivity.bottomMenu() = findViewById<BottomNavigationView>(R.id.activity_bottom_menu)!!

    /**
     * Reads the destination from the NavController bound to nav_host_fragment; the !! fails the
     * test if nothing has been navigated to yet.
     */
    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination!!.id

    @Test
    fun showsTheTabsAndATappedTabShowsItsStartScreen() {
        patient("tabs@example.org")
        val activity = start("tabs@example.org")

        val menu = activity.bottomMenu().menu
        // The order of the ids is part of the check: home, progress, the centre add item,
        // discover, then chat.
        assertEquals(
            listOf(R.id.home_navigation_graph, R.id.progress_navigation_graph, R.id.addMeasurement,
                R.id.discover_navigation_graph, R.id.chat_navigation_graph),
            (0 until menu.size()).map { menu.getItem(it).itemId },
        )
        assertEquals(R.id.homeFragment, activity.destination())

        // performIdentifierAction acts like a tap on the item, going through the menu's selection
        // listener.
        menu.performIdentifierAction(R.id.discover_navigation_graph, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.discoverFragment, activity.destination())
        assertEquals(R.id.discover_navigation_graph, activity.bottomMenu().selectedItemId)

        // The centre item opens the add-measurement sheet with the menu's measurements; the tab stays.
        menu.performIdentifierAction(R.id.addMeasurement, 0)
        ShadowLooper.idleMainLooper()
        // The cast fails the test if the sheet is anything other than AddMeasurement.
        val sheet = container.state.value.data.bottomSheetType as MainContainerDataEvent.AddMeasurement
        assertTrue(sheet.menuItems.isNotEmpty())
        assertEquals(R.id.discoverFragment, activity.destination())
    }

    @Test
    fun theHomeTabShowsThePatientsBannerAndTodaysGoal() {
        val patient = patient("home@example.org")
        // A single SURVEY action is set up, which the home tab is expected to show as the
        // questionnaire banner.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-actions",
            """{"items":[{"action_type":"SURVEY","action_metadata":{"surveyUrl":"https://example.org/survey"}}]}""")
        // The task is created through the patient's own API, so it is today's goal when home
        // loads.
        runBlocking { patient.api<TasksApi2>().createTask(CreateTaskRequest(blueprintId = 1, title = "Zehn Minuten gehen", goal = 1)) }
        val home = start("home@example.org").shownScreen() as HomeFragment
        // A lambda, so each call reads the texts laid out at that moment instead of a snapshot.
        val texts = { home.laidOutTexts() }
        // Both texts are loaded asynchronously; waitFor polls until the banner title and the goal
        // text are both laid out.
        waitFor { context.getString(R.string.banner_questionnaire_title) in texts() && "Zehn Minuten gehen" in texts() }
        assertTrue(context.getString(R.string.today) in texts())
    }

    @Test
    fun theTabAskedForInTheIntentIsOpenedOnce() {
        patient("tab@example.org")
        val intent = Intent(context, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Discover as Parcelable)
        val activity = start("tab@example.org", intent)
        assertEquals(R.id.discoverFragment, activity.destination())
        assertEquals(R.id.discover_navigation_graph, activity.bottomMenu().selectedItemId)
        // The extra is consumed on use, so recreating the activity from the same intent would not
        // switch tabs again.
        assertFalse(activity.intent.hasExtra("openTab"))
    }

    @Test
    fun aRichNotificationShowsItsCardAndOneWithoutTextIsRefused() {
        val notification = RichNotification(heading = "Neues Rezept", body = "Probieren Sie es aus", action = Action(url = "https://app-links.example/app/recipes"))
        patient("rich@example.org")
        start("rich@example.org", Intent(context, MainActivity::class.java).putExtra("richNotificationContent", notification))
        // The cast fails if no rich-notification card is in the bottom-sheet state.
        val card = (container.state.value.data.bottomSheetType as MainContainerDataEvent.RichNotification).richNotification
        assertEquals("Neues Rezept", card.heading)
        assertEquals("https://app-links.example/app/recipes", card.actionUrl)
        // An action without its own title is labelled OK.
        assertEquals(context.getString(R.string.ok), card.actionTitle)

        // This notification has only an image, no heading or body, and the assertion below expects
        // no sheet for it.
        start("rich@example.org", Intent(context, MainActivity::class.java).putExtra("richNotificationContent", RichNotification(imageUrl = "https://example.org/a.png")))
        // The container refuses the text-less notification, so the state holds no sheet at all.
        assertNull(container.state.value.data.bottomSheetType)
    }

    @Test
    fun theContainersActionsGoBackThroughTheDispatcherAndHandOnTheNotificationHeldForTheBiometricOffer() {
        val notification = RichNotification(heading = "Neues Rezept", body = "Probieren Sie es aus")
        patient("actions@example.org")
        // With comingFromLogin, the notification is held back while the biometric offer is up, so
        // no sheet shows at first.
        val activity = start("actions@example.org", Intent(context, MainActivity::class.java).putExtra("comingFromLogin", true).putExtra("richNotificationContent", notification))
        assertNull(container.state.value.data.bottomSheetType)
        // Sends an action down the container's navigationEvents and then idles the looper, so the
        // activity has handled it before the next assertion.
        val send = { action: MainContainerUiAction -> container.navigationEvents.trySend(action); ShadowLooper.idleMainLooper() }
        // Dismissing the biometric popup releases the held notification as the card.
        send(MainContainerUiAction.BiometricPopupDismissed)
        assertEquals("Neues Rezept", (container.state.value.data.bottomSheetType as MainContainerDataEvent.RichNotification).richNotification.heading)
        // Back goes to the dispatcher: the container's callback closes the card, the activity stays.
        send(MainContainerUiAction.PerformBack)
        assertNull(container.state.value.data.bottomSheetType)
        assertFalse(activity.isFinishing)
        // Reads the body of the latest toast, which the cast expects to be a CustomSnackbar.
        val toast = { (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString() }
        send(MainContainerUiAction.BiometricLoginSuccess)
        assertEquals(context.getString(R.string.biometry_generic_toast_activation_success), toast())
        send(MainContainerUiAction.BiometricLoginFailed)
        assertEquals(context.getString(R.string.biometry_toast_activation_error), toast())
    }

    @Test
    fun theDiscoverBadgeCountsTheNewProgrammeContentAndThePicksWhenThoseAreOn() {
        val patient = patient("badge@example.org")
        // Two modified programmes, three unread article picks and one schedule are hinted; only
        // programmes count without picks (2), programmes plus picks count with them (2 + 3 = 5),
        // and the schedule hint counts in neither.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-hints", """[
            {"kind":"PROGRAMME_CONTENT","hint":{"modifiedProgrammeIds":[11,12]}},
            {"kind":"NEW_ARTICLE_PICK","hint":{"unreadArticlesUuids":["a","b","c"]}},
            {"kind":"TASK_SCHEDULE","hint":{"modifiedScheduleIds":[7]}}
        ]""")
        val activity = start("badge@example.org")
        val badge = activity.bottomMenu().getBadge(R.id.discover_navigation_graph)!!
        waitFor { badge.number == 2 }
        assertTrue(badge.isVisible)
        // The chat badge exists but stays hidden, as no chat hints are given.
        assertFalse(activity.bottomMenu().getBadge(R.id.chat_navigation_graph)!!.isVisible)

        // The toggle is written to the graph's storage, and start builds a new activity so that it
        // reads the toggle.
        FeatureToggleList(graph.dataStorageProvider.get()).setToggle(FeatureKey.PicksLearn.key, true)
        val withPicks = start("badge@example.org").bottomMenu().getBadge(R.id.discover_navigation_graph)!!
        waitFor { withPicks.number == 5 }
    }

    @Test
    fun aLinkTheActivityIsOpenedWithShowsItsTab() {
        // A view link naming the Progress tab in its last path segment.
        val link = Uri.parse("https://app-links.example/app/Progress")
        patient("link@example.org")
        val activity = start("link@example.org", Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java))
        // The container hands the link on 400 ms after its view is made.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(R.id.progressFragment, activity.destination())
        assertEquals(R.id.progress_navigation_graph, activity.bottomMenu().selectedItemId)
    }

    @Test
    fun theTabBarGivesWayToAChatFromTheListAndAnotherScreenCanChooseATab() {
        patient("tabbar@example.org")
        val activity = start("tabbar@example.org")
        // The view wrapping the bottom navigation, whose visibility is checked.
        val tabBar = activity.findViewById<View>(R.id.bottom_activity_navigation)!!
        // A chat opened from the chat list (not the tab's only chat) has its back arrow: no tab bar.
        activity.setSingleChatMode(false)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, tabBar.visibility)
        activity.setSingleChatMode(true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, tabBar.visibility)

        // Another screen can choose a tab through the activity, with the same effect on
        // destination and selected item as a tap.
        activity.onMenuSelected(BottomMenuSelection.Discover)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.discoverFragment, activity.destination())
        assertEquals(R.id.discover_navigation_graph, activity.bottomMenu().selectedItemId)
    }

    @Test
    fun backGoesBackToTheTabsScreenAndLeavesFromTheTabsStart() {
        patient("back@example.org")
        val activity = start("back@example.org")
        // A screen opened from the home tab (the settings, the profile picture's): back returns to the tab.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigateToSettings)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settingsFragment, activity.destination())
        // Back goes through the dispatcher, so registered callbacks such as the navigation's get
        // it before the activity does.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, activity.destination())
        assertFalse(activity.isFinishing)

        // On the tab's start, back leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        // No idle is needed here: finishing is flagged synchronously once back reaches the
        // activity from the tab's start.
        assertTrue(activity.isFinishing)
    }
}
