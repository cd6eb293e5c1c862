package unnamed

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.garvavia.diga.R
import com.garvavia.ui.introUi.ClassicIntroFragment
import com.garvavia.ui.introUi.DtxIntroFragment
import dagger.hilt.EntryPoints

// Names the intro screens (IntroActivity, ClassicIntroFragment, DtxIntroFragment) are written with.

/** The build's environment as the intro screens read it (ProdEnvironmentFactory makes it). */
typealias AppBuildConfig = EnvironmentImpl

/** IntroActivity's graph: the classic or the DTx intro, by the build's product. */
typealias IntroNavigationResolver = IntroNavigationMapper

/** The classic intro's way on: its graph's actions on the fragment's NavController. */
class AppNavigator(@JvmField val value: NavController)

/** The DTx intro's way on: sign-up in RootActivity, or the e-mail log-in. */
class DtxIntroNavigator(private val navController: NavController) {
    fun navigateToSignUp() {
        navController.navigate(
            R.id.to_rootActivity,
            Bundle().apply { putSerializable("startDestination", StartDestination.Signup) },
        )
    }

    fun navigateToEmailLogin() {
        navController.navigate(R.id.to_loginActivity)
    }
}

class SignUpClickListener(private val fragment: DtxIntroFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.introNavigator.navigateToSignUp()
    }
}

/** The DTx intro's navigation buttons by index: 0 is the e-mail log-in. */
class NavigationClickListener(private val index: Int, private val fragment: DtxIntroFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.introNavigator.navigateToEmailLogin()
        }
    }
}

/** The application's storage, for the environment switch of the testing builds. */
interface EnvironmentSwitchEntryPoint {
    fun getDataStorage(): DataStorage
}

/**
 * The environment switch of the testing builds: a long press lists the environments and stores the
 * one picked under devSelectedEnvironment, which ApiEnvironmentResolver reads on its next access.
 */
open class InternalTestingLongClickListener(private val fragment: Fragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val context = fragment.requireContext()
        val environments = TestEnvironment.values()
        AlertDialog.Builder(context)
            .setTitle(R.string.intro_environment_switch_title)
            .setItems(environments.map { it.name }.toTypedArray()) { _, which ->
                EntryPoints.get(context.applicationContext, EnvironmentSwitchEntryPoint::class.java)
                    .getDataStorage()
                    .putString(PreferenceKey.DEV_SELECTED_ENVIRONMENT.key, environments[which].identifier)
            }
            .show()
        return true
    }
}

class DtxInternalTestingLongClickListener(fragment: DtxIntroFragment) : InternalTestingLongClickListener(fragment)

/** The window insets of the intro's root become its padding. */
class IntroWindowInsetsListener : androidx.core.view.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return androidx.core.view.WindowInsetsCompat.CONSUMED
    }
}

/** The fragment components' injection of the intro screens (FragmentComponentImpl). */
interface ClassicIntroFragmentInjector {
    fun inject(classicIntroFragment: ClassicIntroFragment)
}

interface DtxIntroFragmentInjector {
    fun inject(dtxIntroFragment: DtxIntroFragment)
}

/** IntroActivity's injection (the activity component). */
interface IntroActivityInjector {
    fun inject(introActivity: com.garvavia.activities.IntroActivity)
}

/**
 * The compose layer above IntroActivity's navigation host. The tree names no content for it (the
 * compiled lambda it held is not among the sources), so it draws nothing and the intro shows
 * through.
 */
object IntroOverlay {
    val content: @androidx.compose.runtime.Composable () -> Unit = {}
}
