/*
 * Hosts the Habits screen in a ComposeView and routes the view model's one-time events to a
 * HabitsEventHandler. The view model is taken from the composition; a LaunchedEffect starts
 * collectEvents, which keeps collecting until the composition is disposed. The close button calls
 * the same view model's dismiss.
 */
package com.garvavia.habits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ButtonComposable
import unnamed.HabitsBaseFragment
import unnamed.HabitsEventHandler
import unnamed.HabitsScreen
import unnamed.HabitsViewModel
import unnamed.PresenterState
import unnamed.ThemedDialogContent

/**
 * Fragment hosting the Habits screen
 */
@AndroidEntryPoint
class HabitsFragment : HabitsBaseFragment(){

    /**
     * Hilt sets this field during fragment attach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterState: PresenterState

    private var dialogComposeView: ComposeView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // viewModel() returns the same instance across recompositions, so the screen, the
                // event collector and the close button share one view model.
                val viewModel: HabitsViewModel = viewModel()
                ThemedDialogContent(false) {
                    HabitsScreen(viewModel)
                    // The Unit key starts this effect once per composition; leaving the
                    // composition cancels the collection.
                    LaunchedEffect(Unit) {
                        collectEvents(viewModel)
                    }
                }
                // The close button is a sibling of ThemedDialogContent, so it is not wrapped in
                // that themed content.
                ButtonComposable.CloseButton(
                    onCloseClick = viewModel::dismiss
                )
            }
        }

        return composeView
    }

}


/**
 * Collects one-time events from the view model and hands them to [HabitsEventHandler]
 */
suspend fun HabitsFragment.collectEvents(viewModel: HabitsViewModel) {
    // A single handler, bound to this fragment, receives every event, and this call suspends for
    // as long as the flow keeps emitting.
    viewModel.events.collect(HabitsEventHandler(this))
}
