package com.garvavia.ui.cameraUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.MealLogEntry
import unnamed.MealLogEntryActions
import unnamed.MealLogEntryViewModel

@AndroidEntryPoint
class MealLogEntryPointFragment : Fragment()
{
    @Inject
    lateinit var factory: MealLogEntryActions

    /**
     * Scoped to this fragment.
     */
    val viewModel: MealLogEntryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches from the window. It survives detaching but is released along with the
        // fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

        setContent { Content() }
    }

    @Composable
    internal fun Content() = MealLogEntry()

}
