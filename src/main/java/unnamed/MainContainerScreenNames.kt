package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.garvavia.ui.main.mainContainer.MainContainerUiState

// Names MainContainerFragment is written with.

/** The main container's state under the name the fragment reads it by. */
typealias MainContainerViewState = MainContainerUiState

/**
 * Whether the session is kept for a biometric log-in: EMPTY until the user has agreed to it
 * (SettingsManager's consent), then STORED.
 */
enum class CredentialState { EMPTY, STORED }

/** The main container's root takes the status bar as its top padding; the bottom navigation keeps the bottom inset. */
class ViewStateListener(private val fragment: Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
        // The top is taken here, so no screen inside pads for the status bar again.
        return insets.inset(0, bars.top, 0, 0)
    }
}

/** The fragment component's injection of the main container (FragmentComponentImpl). */
interface MainContainerFragmentInjector {
    fun inject(mainContainerFragment: com.garvavia.ui.main.mainContainer.MainContainerFragment)
}

/** MainContainerFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class MainContainerBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainContainerFragmentInjector).inject(this as com.garvavia.ui.main.mainContainer.MainContainerFragment)
        }
    }
}
