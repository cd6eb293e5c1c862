/*
 * Checks under the running app how a course's chapters behave on its overview, opened from the
 * discover tab. The test seeds one course with two chapters (lessons l1 and l2, then l3) and
 * progress in which only l1 is read. A tap on the locked second chapter must leave navigation
 * where it is. A tap on the first chapter must open the course web view at the first unread
 * lesson, with the course page passed as a URL to skip.
 */
package com.garvavia.discover

import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.discover.courseOverview.CourseOverviewFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Under the real application, a course's overview (CourseOverviewFragment, "Alle anzeigen" on the discover tab's
 * course) on the course and the patient's progress the stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CourseOverviewScreenTest : StandInTestBase() {
    @Test
    fun aChapterOpensAtItsNextUnreadLessonAndALockedOneDoesNotOpen() {
        val patient = SignedInPatient(standIn, "course@example.org")
        standIn.call("POST", "/stand-in/courses", """[{"cms_entry_id":"sleep","title":"Sleep well","image":null,
            "view_url":"https://web.example/courses/sleep?lang=de","chapters":[
            {"cms_entry_id":"c1","title":"Why sleep","lessons":[{"cms_entry_id":"l1","view_url":"https://web.example/l1"},{"cms_entry_id":"l2","view_url":"https://web.example/l2"}]},
            {"cms_entry_id":"c2","title":"Habits","lessons":[{"cms_entry_id":"l3","view_url":"https://web.example/l3"}]}]}]""")
        // Marks only l1 as read, so chapter one is half done and its next lesson is l2. The
        // chapter URL asserted at the end rests on this.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/course-progress/sleep", """["l1"]""")
        val activity = discoverTab("course@example.org")
        activity.tapOn("Alle anzeigen")
        val fragment = activity.opened<CourseOverviewFragment>()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // Waits until the course title and both chapter titles are laid out. The "Kapitel" labels
        // are numbered from 1 in chapter order.
        waitFor { fragment.laidOutTexts().containsAll(listOf("Sleep well", "Why sleep", "Habits")) }
        assertTrue(fragment.laidOutTexts().containsAll(listOf("Kapitel 1", "Kapitel 2")))

        // The second chapter stays locked until the first is read through: it is shown, but a tap opens nothing.
        val locked = fragment.nodes().tagged("course_chapter_locked").single()
        assertTrue("Habits" in locked.all().texts())
        // Clicks the locked chapter directly, to show that the tap is ignored even though the
        // chapter is on screen.
        locked.click()
        // Runs pending main-thread work, so any navigation the click might have posted has
        // happened before the destination is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.courseOverviewFragment, navController.currentDestination?.id)

        // Picks the open chapter by its title; single fails if more than one unlocked chapter
        // holds it.
        fragment.nodes().tagged("course_chapter").single { "Why sleep" in it.all().texts() }.click()
        waitFor { navController.currentDestination?.id == R.id.courseWebViewFragment }
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // l1 is read, so the chapter opens at l2's view URL.
        assertEquals("https://web.example/l2", arguments.getString("chapterUrl"))
        // skipUrls holds the course's view URL with its "?lang=de" query removed.
        assertEquals(listOf("https://web.example/courses/sleep"), arguments.getStringArray("skipUrls")!!.toList())
    }
}
