/*
 * Hosts the Compose meal log entry screen in a fragment. onCreate passes the fragment arguments to
 * the view model, but only on first creation. onCreateView makes a ComposeView tied to the view
 * lifecycle, starts navigation observation in the view's coroutine scope, and then sets
 * MealLogEntry as its content.
 */
package com.garvavia.ui.cameraUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MealLogEntryBaseFragment
import unnamed.MealLogEntry
import unnamed.MealLogEntryActions
import unnamed.MealLogEntryViewModel
import unnamed.ObserveNavigationLambda
import unnamed.openEntry

@AndroidEntryPoint
class MealLogEntryPointFragment : MealLogEntryBaseFragment()
{
    @Inject
    lateinit var mealLogNavigator: MealLogEntryActions

    /**
     * Scoped to this fragment and created on first access, here in onCreate, so it survives
     * configuration changes.
     */
    val viewModel: MealLogEntryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on the first creation, so a recreated fragment does not
        // reopen the entry; requireArguments throws if no arguments were set.
        if (savedInstanceState == null) viewModel.openEntry(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Frees the composition when the fragment's view lifecycle is destroyed, not when the view
        // is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveNavigationLambda(this@MealLogEntryPointFragment, null) as suspend CoroutineScope.() -> Unit)

        setContent { Content() }
    }

    @Composable
    internal fun Content() = MealLogEntry()

}
