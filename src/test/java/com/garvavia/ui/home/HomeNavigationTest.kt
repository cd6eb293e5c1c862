package com.garvavia.ui.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.awaitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.MeasurementSeries
import unnamed.SessionPreferences

/**
 * Under the real application, the home dashboard follows its navigation events: a goal's card opens
 * that goal's log (the day's goals come from the stand-in's scheduled tasks).
 */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest : StandInTestBase() {
    @Test
    fun tappingAWeightGoalsCardOpensTheWeightLogFromHome() {
        val patient = SignedInPatient(standIn, "home.nav@example.org")
        // Blueprint 4 is the weight log's (task_blueprints.json).
        val created = (patient.retrofit.callFactory() as OkHttpClient).newCall(
            Request.Builder().url("http://127.0.0.1:${standIn.port}/rest/mobile-api/v5/tasks.json")
                .post("""{"blueprintId":4,"title":"Weigh in","goal":1}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { it.isSuccessful }
        assertTrue(created)
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("home.nav@example.org", "secret")

        val activity = Robolectric.buildActivity(com.garvavia.ui.main.MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        val home = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment as HomeFragment
        awaitUntil(30_000) { "Weigh in" in home.laidOutTexts() }

        home.nodes().first { SemanticsActions.OnClick in it.config && "Weigh in" in it.all().texts() }.click()
        awaitUntil { Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MeasurementActivity::class.java.name, started.component!!.className)
        assertEquals(MeasurementSeries.WEIGHT.seriesId, started.getIntExtra("seriesId", 0))
        assertTrue(started.getBooleanExtra("isComingFromHome", false))
    }
}
