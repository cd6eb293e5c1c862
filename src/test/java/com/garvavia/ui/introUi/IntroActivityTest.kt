package com.garvavia.ui.introUi

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppBuildConfig
import unnamed.DtxIntroNavigator
import unnamed.IntroNavigationMapper
import unnamed.NavigationDestination
import unnamed.TestEnvironment
import unnamed.UserSettings

/**
 * The intro of this build (the DiGA product): IntroActivity's graph is the DTx intro, and its sign-up
 * opens RootActivity at the sign-up. The screens get what the graph hands them: IntroActivity the
 * product's IntroNavigationMapper, DtxIntroFragment FragmentComponentImpl's DtxIntroNavigator and
 * production environment (ProdEnvironmentFactory).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class IntroActivityTest {
    @Before
    fun graph() {
        ScreenGraph.injectActivity = { (it as IntroActivity).introNavigationResolver = IntroNavigationMapper(0, UserSettings()) }
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is DtxIntroFragment) {
                fragment.introNavigator = DtxIntroNavigator(NavHostFragment.findNavController(fragment))
                fragment.environment = AppBuildConfig(TestEnvironment.Production)
            }
        }
    }

    @After
    fun reset() = ScreenGraph.reset()

    @Test
    fun theDiGABuildShowsTheDtxIntroWhoseSignUpOpensRootActivityAtTheSignUp() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.dtx_intro_navigation, navHost.navController.graph.id)
        val intro = navHost.childFragmentManager.primaryNavigationFragment as DtxIntroFragment
        assertEquals(3, intro.binding.viewPagerIndicator.tabCount)
        // The environment switch is offered only in the testing environments.
        assertFalse(intro.binding.loginViaEmailButton.isLongClickable)

        intro.binding.signUpButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RootActivity::class.java.name, started.component!!.className)
        assertEquals(NavigationDestination.Signup, started.getSerializableExtra("startDestination"))
    }
}
