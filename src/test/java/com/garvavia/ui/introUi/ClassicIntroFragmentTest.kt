package com.garvavia.ui.introUi

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.LoginActivity
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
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
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ApiEnvironmentResolver
import unnamed.AppBuildConfig
import unnamed.AppNavigator
import unnamed.EnvironmentOverrides
import unnamed.IntroNavigationMapper
import unnamed.OnboardingNavigator
import unnamed.ProdEnvironmentFactory
import unnamed.ProductType
import unnamed.SharedPreferencesStore
import unnamed.TestEnvironment
import unnamed.TimberLogger
import unnamed.UserSettings

/**
 * The intro of the standard product: IntroActivity's graph is the classic intro, whose start button opens the log-in.
 * The screens get what the graph hands them (ParentComponent's IntroNavigationMapper, here for the standard product;
 * FragmentComponentImpl's AppNavigator and environment). In the testing environments a long press on the start button
 * offers the environments and stores the one picked, which ApiEnvironmentResolver then uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class ClassicIntroFragmentTest {
    private val storage = SharedPreferencesStore(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("intro_test", Context.MODE_PRIVATE),
    )
    private var environment = ProdEnvironmentFactory.create()

    @Before
    fun graph() {
        ScreenGraph.dataStorage = storage
        ScreenGraph.injectActivity = {
            (it as IntroActivity).introNavigationResolver = IntroNavigationMapper(0, UserSettings(ProductType.Standard))
        }
        ScreenGraph.injectFragment = { fragment ->
            if (fragment is ClassicIntroFragment) {
                fragment.navigator = AppNavigator(NavHostFragment.findNavController(fragment))
                fragment.environment = environment
            }
        }
    }

    @After
    fun reset() = ScreenGraph.reset()

    private fun classicIntro(): Pair<IntroActivity, ClassicIntroFragment> {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.classic_intro_navigation, navHost.navController.graph.id)
        return activity to navHost.childFragmentManager.primaryNavigationFragment as ClassicIntroFragment
    }

    @Test
    fun theStandardProductShowsTheClassicIntroWhoseStartButtonOpensTheLogIn() {
        val (activity, intro) = classicIntro()
        assertEquals(3, intro.binding.viewPagerIndicator.tabCount)
        assertEquals("Intro Image 1", intro.binding.viewPagerIndicator.getTabAt(0)!!.contentDescription)
        // The environment switch is offered only in the testing environments.
        assertFalse(intro.binding.startButton.isLongClickable)

        intro.binding.startButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun inATestingEnvironmentALongPressOnTheStartButtonSwitchesTheEnvironment() {
        environment = AppBuildConfig(TestEnvironment.ProductionTesting)
        val (_, intro) = classicIntro()

        intro.binding.startButton.performLongClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(TestEnvironment.InternalTesting.ordinal)

        assertEquals("it", storage.getString("devSelectedEnvironment", ""))
        BackendStandIn().use { standIn ->
            val config = ApiEnvironmentResolver(EnvironmentOverrides(), ProdEnvironmentFactory.create(), OnboardingNavigator(storage), TimberLogger()).record
            assertEquals(TestEnvironment.InternalTesting, config.environment)
            // The stand-in's setting still points the switched environment's hosts at this machine.
            assertEquals("http://127.0.0.1:${standIn.port}/", config.apiBaseUrl)
        }
    }
}
