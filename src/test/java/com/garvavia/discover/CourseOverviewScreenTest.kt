package com.garvavia.discover

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.discover.courseOverview.CourseOverviewFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.ContentMapper
import unnamed.ContentRepositoryImpl
import unnamed.CourseOverviewViewModel
import unnamed.DateTimeHelper
import unnamed.LocaleContext
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.SyncManager
import unnamed.TimberLogger

/** A course's overview (CourseOverviewFragment) on the course and the patient's progress the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class CourseOverviewScreenTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() {
        ScreenGraph.reset()
        standIn.close()
    }

    @Test
    fun aChapterOpensAtItsNextUnreadLessonAndALockedOneDoesNotOpen() {
        standIn.call("POST", "/stand-in/courses", """[{"cms_entry_id":"sleep","title":"Sleep well","image":null,
            "view_url":"https://web.example/courses/sleep?lang=de","chapters":[
            {"cms_entry_id":"c1","title":"Why sleep","lessons":[{"cms_entry_id":"l1","view_url":"https://web.example/l1"},{"cms_entry_id":"l2","view_url":"https://web.example/l2"}]},
            {"cms_entry_id":"c2","title":"Habits","lessons":[{"cms_entry_id":"l3","view_url":"https://web.example/l3"}]}]}]""")
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/course-progress/sleep", """["l1"]""")
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        val dates = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
        val preferences = PreferencesRepository(SharedPreferencesStore(context.getSharedPreferences("course_test", Context.MODE_PRIVATE)))
        ScreenGraph.viewModels = mapOf(CourseOverviewViewModel::class.java to { handle ->
            CourseOverviewViewModel(TimberLogger(), handle, Dispatchers.IO, SyncManager(preferences),
                ContentRepositoryImpl(patient.api(), ContentMapper(dates), Moshi.Builder().build(), preferences, dates))
        })
        val activity = Robolectric.buildActivity(MealPlansHostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = CourseOverviewFragment().apply { arguments = bundleOf("courseId" to "sleep") }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val navController = fragment.navigatedTo(R.id.discover_navigation_graph)

        waitFor { fragment.laidOutTexts().containsAll(listOf("Sleep well", "Why sleep", "Habits")) }
        assertTrue(fragment.laidOutTexts().containsAll(listOf("Kapitel 1", "Kapitel 2")))

        // The second chapter stays locked until the first is read through: it is shown, but a tap opens nothing.
        val locked = fragment.nodes().tagged("course_chapter_locked").single()
        assertTrue("Habits" in locked.all().texts())
        locked.click()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.discoverFragment, navController.currentDestination?.id)

        fragment.nodes().tagged("course_chapter").single { "Why sleep" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.courseWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals("https://web.example/l2", arguments.getString("chapterUrl"))
        assertEquals(listOf("https://web.example/courses/sleep"), arguments.getStringArray("skipUrls")!!.toList())
    }
}
