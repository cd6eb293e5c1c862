package com.garvavia.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.garvavia.diga.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Shows a settings screen's fragment in an activity under Robolectric, its view model (as the graph
 * would hand it) put in the fragment's store on attach, and reads its compose semantics.
 */
object ScreenHost {
    /** The app's main graph with its fragment (and dialog) destinations only recorded, not shown. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    fun <F : Fragment> show(fragment: F, viewModel: (() -> ViewModel)? = null): F =
        show(fragment, FragmentActivity::class.java, viewModel)

    /** The same in an activity of the app's own kind ([host], e.g. BaseActivity, for screens that hand it on). */
    fun <F : Fragment> show(fragment: F, host: Class<out FragmentActivity>, viewModel: (() -> ViewModel)? = null): F {
        val activity = Robolectric.buildActivity(host).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        if (viewModel != null) activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val made = viewModel()
                ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = made as T
                })[made.javaClass]
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /** main_navigation at [destination], as the fragment's NavController. */
    fun Fragment.navigatedTo(destination: Int): NavController {
        val navController = mainGraphAt(requireContext(), destination)
        Navigation.setViewNavController(requireView(), navController)
        return navController
    }

    /** main_navigation at [destination], for a fragment that is handed its NavController (e.g. in a holder). */
    fun mainGraphAt(context: Context, destination: Int): NavController =
        NavController(context).apply {
            navigatorProvider.addNavigator(Screens())
            navigatorProvider.addNavigator("dialog", Screens())
            setGraph(R.navigation.main_navigation)
            navigate(destination)
        }

    fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            // The looper's clock moves on too, so that compose's frames (recompositions) run.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() }
        }

    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    fun Fragment.nodes(): List<SemanticsNode> =
        requireView().composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()

    fun List<SemanticsNode>.tagged(tag: String) =
        filter { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }

    fun List<SemanticsNode>.texts() =
        flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /**
     * The screen's texts once laid out: compose lays out changed content when the view draws, which
     * Robolectric never does, so the host does what compose's own test rule does before it reads.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun Fragment.laidOutTexts(): List<String> {
        requireView().composeRoot()!!.measureAndLayoutForTest()
        return nodes().texts()
    }

    fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
}
