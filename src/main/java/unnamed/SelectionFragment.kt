/*
 * A fragment whose whole view is a ComposeView rendering the selection UI. Its view model is
 * shared with the hosting activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy

class SelectionFragment : Fragment() {
    /**
     * The store, factory and extras all come from requireActivity(). The view model is therefore
     * scoped to the activity, and reading it before the fragment is attached throws
     * IllegalStateException.
     */
    val viewModel = ViewModelLazy(
        SelectionViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view lifecycle is destroyed, not the fragment's. A
        // recreated view therefore starts a new composition.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        composeView.setContent {
            // Here `this` is the fragment, because the content lambda has no receiver.
            AndroidComposableFactory(this).invoke()
        }

        return composeView
    }
}
