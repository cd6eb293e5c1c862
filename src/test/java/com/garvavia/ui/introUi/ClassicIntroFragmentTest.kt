package com.garvavia.ui.introUi

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandardProductTestBase
import com.garvavia.testing.launcherHandsOver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The intro of the standard product, as a fresh install reaches it from the launcher: IntroActivity's graph is the
 * classic intro, whose start button opens the log-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicIntroFragmentTest : StandardProductTestBase() {
    @Test
    fun theStandardProductShowsTheClassicIntroWhoseStartButtonOpensTheLogIn() {
        val started = launcherHandsOver()
        assertEquals(IntroActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.classic_intro_navigation, navHost.navController.graph.id)
        val intro = navHost.childFragmentManager.primaryNavigationFragment as ClassicIntroFragment

        assertEquals(3, intro.binding.viewPagerIndicator.tabCount)
        assertEquals("Intro Image 1", intro.binding.viewPagerIndicator.getTabAt(0)!!.contentDescription)
        // The environment switch is offered only in the testing environments; this build is production's.
        assertFalse(intro.binding.startButton.isLongClickable)

        intro.binding.startButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
