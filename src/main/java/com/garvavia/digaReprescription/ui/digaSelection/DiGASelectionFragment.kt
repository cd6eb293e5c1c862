/*
 * Hosts the DiGA selection list as Compose content inside a Fragment. The view model comes from
 * the injected factory, and one launched effect feeds its event flow to a
 * DiGASelectionEventCollector bound to this fragment. DiGASelectionContent shows vm.state and
 * routes selection, logout and the my-DiGAs button to the view model.
 */
package com.garvavia.digaReprescription.ui.digaSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel

import unnamed.DiGASelectionEventCollector
import unnamed.DiGASelectionViewModel
import unnamed.DiGASelectionViewModelFactory
import unnamed.AppTheme
import unnamed.HiltBaseFragment4
import unnamed.DiGASelectionNavigator

class DiGASelectionFragment : HiltBaseFragment4() {

    lateinit var viewModelFactory: DiGASelectionViewModelFactory

    lateinit var navigator: DiGASelectionNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The view model and the event effect are set up outside AppTheme, so only the
                // content below is themed.
                val vm: DiGASelectionViewModel = viewModel(
                    factory = DiGASelectionViewModel.provideFactory(viewModelFactory),
                )
                LaunchedEffect(Unit) { loadDigaList(this@DiGASelectionFragment, vm) }
                AppTheme {
                    DiGASelectionContent(
                        uiState = vm.state,
                        onDiGaSelected = {
                            vm.onDiGaSelected(it)
                        },
                        onLogoutClicked = {
                            vm.logout()
                        },
                        onMyDigasButtonClicked = {
                            vm.onRefresh()
                        }
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Suspends while collecting viewModel.event into a collector for this fragment; it returns
         * only when the flow completes or the calling coroutine is cancelled.
         */
        @JvmStatic
        suspend fun loadDigaList(
            fragment: DiGASelectionFragment,
            viewModel: DiGASelectionViewModel,
        ) {
            viewModel.event.collect(DiGASelectionEventCollector(fragment))
        }
    }
}
