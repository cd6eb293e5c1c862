/*
 * Hosts a Compose screen in a fragment. onCreateView returns a ComposeView that renders
 * EditMenuMeasurementsListContent and passes the fragment itself in. collectMeasurements sends the
 * view model's events to an EditMenuEventCollector bound to this fragment.
 */
package com.garvavia.ui.mainMeasurementsMenuUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import unnamed.EditMenuEventCollector
import unnamed.EditMenuMeasurementsListContent
import unnamed.EditMenuMeasurementsListViewModel
import unnamed.HiltFragmentBase

class EditMenuMeasurementsListFragment(
) : HiltFragmentBase() {

    val viewModel : EditMenuMeasurementsListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EditMenuMeasurementsListContent(this@EditMenuMeasurementsListFragment)
            }
        }
    }

    /**
     * This suspends for as long as the event flow keeps emitting. The caller's coroutine scope
     * decides when collection stops.
     */
    suspend fun collectMeasurements() {
        viewModel.events.collect(EditMenuEventCollector(this))
    }

}
