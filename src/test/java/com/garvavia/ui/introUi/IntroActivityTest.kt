package com.garvavia.ui.introUi

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.launcherHandsOver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigationDestination

/**
 * The intro of this build (the DiGA product), as a fresh install reaches it from the launcher: IntroActivity's graph
 * is the DTx intro, and its sign-up opens RootActivity at the sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest : StandInTestBase() {
    @Test
    fun theDiGABuildShowsTheDtxIntroWhoseSignUpOpensRootActivityAtTheSignUp() {
        val started = launcherHandsOver()
        assertEquals(IntroActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.dtx_intro_navigation, navHost.navController.graph.id)
        val intro = navHost.childFragmentManager.primaryNavigationFragment as DtxIntroFragment
        assertEquals(3, intro.binding.viewPagerIndicator.tabCount)
        // The environment switch is offered only in the testing environments.
        assertFalse(intro.binding.loginViaEmailButton.isLongClickable)

        intro.binding.signUpButton.performClick()
        val signUp = shadowOf(activity).nextStartedActivity
        assertEquals(RootActivity::class.java.name, signUp.component!!.className)
        assertEquals(NavigationDestination.Signup, signUp.getSerializableExtra("startDestination"))
    }
}
