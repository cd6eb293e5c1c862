package com.garvavia

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import com.garvavia.ui.introUi.DtxIntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigationDestination

/**
 * Under the real application (no test graph), a Hilt fragment gets its component from its activity's
 * (ParentComponent builds FragmentComponentImpl): the intro's start screen is injected and shown, and
 * what it was handed works.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentGraphTest {
    @Test
    fun theIntroScreenIsInjectedByTheProgramsFragmentComponent() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val intro = navHost.childFragmentManager.primaryNavigationFragment as DtxIntroFragment
        assertEquals(3, intro.binding.viewPagerIndicator.tabCount)
        // The production environment the graph hands it offers no environment switch.
        assertFalse(intro.binding.loginViaEmailButton.isLongClickable)

        // The navigator the graph hands it opens the sign-up.
        intro.binding.signUpButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RootActivity::class.java.name, started.component!!.className)
        assertEquals(NavigationDestination.Signup, started.getSerializableExtra("startDestination"))
    }
}
