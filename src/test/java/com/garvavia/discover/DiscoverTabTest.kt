package com.garvavia.discover

import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppModule
import unnamed.FeatureFlag
import unnamed.FeatureToggleList
import unnamed.PatientHintsApi
import unnamed.SessionPreferences

/**
 * Under the real application, a signed-in patient's discover tab shows the patient's course with its
 * chapters, the picks and the recipes and meal plans entries from the stand-in; a pick opens its page and
 * marks the picks reviewed; the meal plans entry opens the meal plans.
 */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough for every section: the list composes only what it shows.
@Config(qualifiers = "h1200dp")
class DiscoverTabTest : StandInTestBase() {
    @Test
    fun theTabShowsItsSectionsAndTheMealPlansEntryOpensTheMealPlans() {
        val context = ApplicationProvider.getApplicationContext<MyApplication>()
        val graph = context.generatedComponent() as AppModule
        val patient = SignedInPatient(standIn, "discover@example.org")
        // One NEW_ARTICLE_PICK hint naming article a1. Tapping that article's pick should clear
        // it.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-hints", """[{"kind":"NEW_ARTICLE_PICK","hint":{"unreadArticlesUuids":["a1"]}}]""")
        standIn.call("POST", "/stand-in/courses", """[{"cms_entry_id":"c1","title":"Gesund essen","view_url":"https://web.example/courses/c1",
            "chapters":[{"cms_entry_id":"ch1","title":"Grundlagen","lessons":[{"cms_entry_id":"l1","view_url":"https://web.example/l1"}]},
                        {"cms_entry_id":"ch2","title":"Vertiefung","lessons":[{"cms_entry_id":"l2","view_url":"https://web.example/l2"}]}]}]""")
        // The "current" feed makes a1 a pick, titled "Trinken im Sommer".
        standIn.call("POST", "/stand-in/articles", """[{"id":"a1","title":"Trinken im Sommer","banner_url":"https://img.example/a1.jpg",
            "view_url":"https://web.example/articles/a1","feeds":["current"]}]""")
        // The toggles are written through the same data storage that the app's graph provides.
        val toggles = FeatureToggleList(graph.dataStorageProvider.get())
        toggles.setToggle(FeatureFlag.Recipes.key, true)
        toggles.setToggle(FeatureFlag.PicksLearn.key, true)
        (graph.authManagerProvider.get() as SessionPreferences).login("discover@example.org", "secret")

        // The openTab extra selects the discover tab at start; the cast picks the Parcelable
        // overload of putExtra.
        val intent = Intent(context, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Discover as Parcelable)
        // setup moves the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.discoverFragment, navController.currentDestination!!.id)
        // Finds the single NavHostFragment among the children of the activity's fragments and
        // takes its primary navigation fragment as the shown DiscoverFragment.
        val tab = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as DiscoverFragment

        // The course and its two chapters, the pick's title, and the recipes and meal plans
        // entries.
        val sections = listOf("Gesund essen", "Grundlagen", "Vertiefung", "Trinken im Sommer",
            context.getString(R.string.learn_allrecipes_nav_title), context.getString(R.string.meal_plans_screen_title))
        tab.apply { waitFor { laidOutTexts().containsAll(sections) } }

        // A pick (its hint fetched as the main screen starts) opens its page and marks the picks reviewed at the stand-in.
        waitFor { runBlocking { graph.patientHintsProvider.get().observeCount().first() } == 1 }
        // Taps the first clickable node that holds the pick's title.
        tab.nodes().first { it.config.contains(SemanticsActions.OnClick) && "Trinken im Sommer" in it.all().texts() }.click()
        // Any destination other than the tab is enough; which page opens is not checked.
        waitFor { navController.currentDestination?.id != R.id.discoverFragment }
        waitFor { runBlocking { patient.api<PatientHintsApi>().getPatientHints().body()!! }.isEmpty() }
        navController.popBackStack()
        // runCatching treats a failed read as "not yet" while the tab is shown again after the
        // pop.
        tab.apply { waitFor { runCatching { laidOutTexts().containsAll(sections) }.getOrDefault(false) } }

        tab.nodes().first { it.config.contains(SemanticsActions.OnClick) && context.getString(R.string.meal_plans_screen_title) in it.all().texts() }
            .click()
        // The meal plans entry leads to classicMealPlansFragment.
        waitFor { navController.currentDestination?.id == R.id.classicMealPlansFragment }
    }
}
