package com.garvavia.ui.introUi

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.RootActivity
import com.garvavia.diga.R
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.RetainedComponentSource
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppBuildConfig
import unnamed.ClassicIntroFragmentInjector
import unnamed.DtxIntroFragmentInjector
import unnamed.DtxIntroNavigator
import unnamed.IntroActivityInjector
import unnamed.IntroNavigationMapper
import unnamed.NavigationDestination
import unnamed.TestEnvironment
import unnamed.UserSettings

/**
 * The intro of this build (the DiGA product): IntroActivity's graph is the DTx intro, and its sign-up
 * opens RootActivity at the sign-up. The activity and fragments get what the graph hands them
 * (AppModule's IntroNavigationMapper, FragmentComponentImpl's DtxIntroNavigator and production
 * environment) through Hilt's own component managers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IntroActivityTest.GraphApplication::class)
class IntroActivityTest {
    @Test
    fun theDiGABuildShowsTheDtxIntroWhoseSignUpOpensRootActivityAtTheSignUp() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.dtx_intro_navigation, navHost.navController.graph.id)
        val intro = navHost.childFragmentManager.primaryNavigationFragment as DtxIntroFragment
        assertEquals(3, intro.binding.viewPagerIndicator.tabCount)
        // The environment switch is offered only in the testing environments.
        assertTrue(!intro.binding.loginViaEmailButton.isLongClickable)

        intro.binding.signUpButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RootActivity::class.java.name, started.component!!.className)
        assertEquals(NavigationDestination.Signup, started.getSerializableExtra("startDestination"))
    }

    /** The graph's hand-out for the intro, on Hilt's component interfaces. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {
        private val component = AppComponent()

        override fun generatedComponent(): Any = component
    }

    class AppComponent :
        GeneratedComponent,
        RetainedComponentSource,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
            object : ActivityRetainedComponentBuilder {
                override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

                override fun build(): ActivityRetainedComponent = RetainedComponent()
            }

        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    class RetainedComponent : ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        override fun activityComponentBuilder(): ActivityComponentBuilder =
            object : ActivityComponentBuilder {
                override fun activity(activity: android.app.Activity) = this

                override fun build(): ActivityComponent = IntroActivityComponent()
            }
    }

    class IntroActivityComponent :
        ActivityComponent,
        GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        IntroActivityInjector {
        override fun inject(introActivity: IntroActivity) {
            introActivity.introNavigationResolver = IntroNavigationMapper(0, UserSettings())
        }

        override fun fragmentComponentBuilder(): FragmentComponentBuilder =
            object : FragmentComponentBuilder {
                private lateinit var fragment: Fragment

                override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

                override fun build(): FragmentComponent = IntroFragmentComponent(fragment)
            }
    }

    class IntroFragmentComponent(private val fragment: Fragment) :
        FragmentComponent,
        GeneratedComponent,
        DtxIntroFragmentInjector,
        ClassicIntroFragmentInjector {
        override fun inject(dtxIntroFragment: DtxIntroFragment) {
            dtxIntroFragment.introNavigator = DtxIntroNavigator(NavHostFragment.findNavController(fragment))
            dtxIntroFragment.environment = AppBuildConfig(TestEnvironment.Production)
        }

        override fun inject(classicIntroFragment: ClassicIntroFragment) {
            classicIntroFragment.environment = AppBuildConfig(TestEnvironment.Production)
        }
    }
}
