/*
 * Shows the goal editing screen as Compose content and connects the EditGoalViewModel to
 * navigation, the back button and fragment results. The view model is scoped to this fragment, and
 * the composition is disposed when the view lifecycle is destroyed. Once the view exists, a result
 * listener handles the "EditRemindersRequest" key. A back press saves before navigating up. Two
 * coroutines collect the view model's event and snackbar flows only while the view is at least
 * STARTED.
 */
package com.garvavia.goals.edit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.BundleRemindersHandler
import unnamed.InjectableFragment2
import unnamed.EditGoalScreen
import unnamed.EditGoalViewModel
import unnamed.Preferences
import unnamed.Releaser
import unnamed.ThemeWrapper
import unnamed.navigate

@AndroidEntryPoint
class EditGoalFragment: InjectableFragment2() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var releaser: Releaser

    /**
     * Scoped to this fragment, so the same instance survives view recreation and configuration
     * changes.
     */
    val viewModel: EditGoalViewModel by viewModels()

     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View  {
        return ComposeView(requireContext()).apply{
            // Ties the composition's disposal to the view lifecycle, so the view model is not held
            // after the fragment's view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                ThemeWrapper.ThemedDialogContent {
                        EditGoalScreen(
                            viewModel = viewModel,
                        )
                }
             }
        }
    }

    @Inject
    lateinit var preferences: Preferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails early when the navigator has not been injected
        releaser
        // Registration is bound to the view lifecycle, so the listener is removed when the view is
        // destroyed and added again on the next onViewCreated.
        parentFragmentManager.setFragmentResultListener(
            "EditRemindersRequest",
            this.viewLifecycleOwner,
            BundleRemindersHandler(this)
        )
        // Saving runs before navigating up so the edit is stored before the screen leaves.
        // Disabling the callback afterwards lets any further back press reach the next handler
        // instead of saving again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.save()
            releaser.navigateUp()
            isEnabled = false
        }
        // Coroutine listening for events from the ViewModel
        val events = viewModel.events
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled on STOP and restarted on START, so navigation never runs
            // while the fragment is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { releaser.navigate(it) }
            }
        }
        // Coroutine listening for SnackBar Messages from the ViewModel
        val snackBarMessages = viewModel.snackBarMessages
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                snackBarMessages.collect { }
            }
        }
    }
}
