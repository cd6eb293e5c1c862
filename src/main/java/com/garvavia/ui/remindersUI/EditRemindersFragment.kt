/*
 * Hosts reminder editing as Compose UI inside a fragment. The composition is disposed when the
 * view tree's lifecycle is destroyed, and the content is themed and handed the fragment itself.
 * Back presses go to the view model only when an existing entry is being updated.
 */
package com.garvavia.ui.remindersUI

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.garvavia.utils.ActionType
import unnamed.EditRemindersContent
import unnamed.EditRemindersFragmentArgs
import unnamed.AppTheme
import unnamed.EditRemindersBaseFragment
import unnamed.Releaser
import unnamed.ReminderTimesViewModel

class EditRemindersFragment : EditRemindersBaseFragment() {

    lateinit var viewModelFactory: Releaser

    /**
     * Read when the view is created to choose whether back handling is intercepted.
     */
    internal val navArgs by navArgs<EditRemindersFragmentArgs>()
    internal val viewModel by viewModels<ReminderTimesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // For any other action type no callback is added, so the default back behaviour is kept.
        if (navArgs.actionType == ActionType.UPDATING_EXISTING) {
            // The callback is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                viewModel.onBackPressed()
            }
        }
        setContent {
            AppTheme {
                // Passing the fragment gives the content access to navArgs and viewModel.
                EditRemindersContent(fragment = this@EditRemindersFragment)
            }
        }
    }
}
