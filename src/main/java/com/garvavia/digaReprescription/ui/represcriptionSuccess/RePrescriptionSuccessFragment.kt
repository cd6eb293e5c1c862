/*
 * Shows the re-prescription result screen as Compose content inside a Fragment. A
 * PrescriptionConfirmationViewModel is built from the injected factory, and a launched effect
 * sends its sideEffects to a collector bound to this fragment. RePrescriptionSuccessScreen renders
 * vm.state and routes logout and try-again taps to the view model.
 */
package com.garvavia.digaReprescription.ui.represcriptionSuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel

import unnamed.AppTheme
import unnamed.PrescriptionConfirmationViewModel
import unnamed.RePrescriptionSuccessBaseFragment
import unnamed.RePrescriptionSuccessSideEffectCollector
import unnamed.RePrescriptionSuccessViewModelFactory

class RePrescriptionSuccessFragment : RePrescriptionSuccessBaseFragment() {

    /**
     * Read during composition, so it must be assigned before onCreateView runs.
     */
    lateinit var viewModelFactory: RePrescriptionSuccessViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    val vm = viewModel<PrescriptionConfirmationViewModel>(
                        factory = PrescriptionConfirmationViewModel.provideFactory(viewModelFactory)
                    )

                    // Collects inline with the same collector type that loadSuccessState uses; the
                    // effect is cancelled when the composition is disposed with the view
                    // lifecycle.
                    LaunchedEffect(Unit) {
                        vm.sideEffects.collect(RePrescriptionSuccessSideEffectCollector(this@RePrescriptionSuccessFragment))
                    }

                    RePrescriptionSuccessScreen(
                        state = vm.state,
                        onLogoutClick = {
                            vm.logout()
                        },
                        onTryAgainClick = {
                            vm.onOnboardingRequested()
                        }
                    )
                }
            }
        }
    }

    companion object {

        @JvmStatic
        suspend fun loadSuccessState(
            fragment: RePrescriptionSuccessFragment,
            viewModel: PrescriptionConfirmationViewModel,
        ) {
            viewModel.sideEffects.collect(RePrescriptionSuccessSideEffectCollector(fragment))
        }
    }
}
