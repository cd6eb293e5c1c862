/*
 * Hosts the goal list as Compose content inside a fragment view. The composition fetches a
 * GoalListViewModel from the nearest ViewModelStoreOwner and passes it to the goal content and the
 * button. A launched effect then forwards each navigation event from the view model's channel to a
 * GoalsEventCollector bound to this fragment. The view model, the event collector and the button
 * all share the same view model instance.
 */
package com.garvavia.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.ButtonComposable
import unnamed.GoalContent
import unnamed.GoalListViewModel
import unnamed.GoalsBaseFragment
import unnamed.GoalsEventCollector
import unnamed.GoalsNavigator
import unnamed.ThemeWrapper

@AndroidEntryPoint
class GoalsFragment: GoalsBaseFragment() {

    @Inject
    lateinit var viewModelFactory: GoalsNavigator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View  {
        // Builds the fragment's view entirely in code, so the inflater and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                val viewModel: GoalListViewModel = viewModel()
                ThemeWrapper.ThemedDialogContent {
                    GoalContent(
                        viewModel = viewModel,
                        )
                    // With a Unit key this effect starts once when it enters the composition and
                    // is cancelled when it leaves, so only one collector runs at a time.
                    LaunchedEffect(Unit) {
                        observeGoals(this@GoalsFragment, viewModel)
                    }
                }

                // Keyed on the view model, so the button keeps the same click reference across
                // recompositions until the view model changes.
                val backButton = remember(viewModel) {
                    viewModel::loadGoals
                }
                ButtonComposable(
                    onClick = backButton,
                )
            }
        }
    }

    companion object {
        /**
         * receiveAsFlow hands each channel element to a single collector, and collect suspends
         * until the channel closes or the calling effect is cancelled.
         */
        private suspend fun observeGoals(fragment: GoalsFragment, viewModel: GoalListViewModel) {
            viewModel.navigationEvents.receiveAsFlow().collect(GoalsEventCollector(fragment))
        }
    }
}
