/*
 * Shows the onboarding welcome page as a Compose view inside a fragment and enables Next in the
 * shared selection state as soon as the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy

class ComposeHostFragment2 : Fragment() {

    /**
     * The ViewModel is resolved from the activity's store and factory, so every fragment of that
     * activity using the same lookup gets this same SelectionViewModel instance.
     */
    private val viewModel: SelectionViewModel by ViewModelLazy(
            SelectionViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches, so it lives exactly as long as the fragment's view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        // The welcome (OnboardingScreen.WelcomeScreen); WelcomeScreenContent is another version's (V5ComposeHostFragment's).
        view.setContent { OnboardingScreen.WelcomeScreen.let { CommonScreen(stringResource(it.title), it.description, it.drawable) } }
        // The welcome asks nothing: its Next goes on, as each page enables it once it may.
        viewModel.setEnabled(true)
        return view
    }
}
