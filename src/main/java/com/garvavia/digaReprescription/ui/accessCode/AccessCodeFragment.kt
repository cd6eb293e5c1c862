/*
 * Hosts the access-code screen as Compose content inside a Fragment. The view model is built from
 * the injected factory and the composition's context. Two launched effects then collect its
 * uiState and sideEffect flows through handlers that each receive this fragment. AccessCodeScreen
 * renders vm.state and forwards code edits and redeem taps to the view model, while logout only
 * pops the back stack.
 */
package com.garvavia.digaReprescription.ui.accessCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineDispatcher

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController

import unnamed.AccessCodeNavigationHandler
import unnamed.AccessCodeSideEffectHandler
import unnamed.AccessCodeViewModel
import unnamed.AccessCodeViewModelFactory
import unnamed.AccessCodeBaseFragment
import unnamed.AppTheme
import unnamed.ExternalNavigationHandler
import unnamed.FragmentLauncher

class AccessCodeFragment : AccessCodeBaseFragment() {

    lateinit var navigator: FragmentLauncher

    lateinit var legacyNavigator: ExternalNavigationHandler

    lateinit var dispatcher: CoroutineDispatcher

    /**
     * These lateinit fields have no initializer here; viewModelFactory is read during composition,
     * so it must be assigned before the view is created or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: AccessCodeViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition, and with it both launched effects, to the view
            // lifecycle rather than the fragment's, so collection stops when the view is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    val vm: AccessCodeViewModel = viewModel(
                        factory = AccessCodeViewModel.provideFactory(
                            viewModelFactory,
                            LocalContext.current
                        )
                    )
                    // Each LaunchedEffect(Unit) starts once when it enters composition and is
                    // cancelled when it leaves; the two collections run as separate coroutines
                    // because each collect suspends while its flow is active.
                    LaunchedEffect(Unit) { observeAccessState(this@AccessCodeFragment, vm) }
                    LaunchedEffect(Unit) { submitAccessCode(this@AccessCodeFragment, vm) }

                    AccessCodeScreen(
                        accessCodeUiState = vm.state,
                        onCodeChange = { accessCode ->
                            vm.onAccessCodeChanged(accessCode)
                        },
                        onLogoutClick = {
                            findNavController().popBackStack()
                        },
                        onRedeemButtonClick = {
                            vm.submitAccessCode()
                        }
                    )
                }
            }
        }
    }

    companion object {

        @JvmStatic
        suspend fun observeAccessState(
            fragment: AccessCodeFragment,
            viewModel: AccessCodeViewModel,
        ) {
            viewModel.uiState.collect(AccessCodeNavigationHandler(fragment))
        }

        @JvmStatic
        suspend fun submitAccessCode(
            fragment: AccessCodeFragment,
            viewModel: AccessCodeViewModel,
        ) {
            viewModel.sideEffect.collect(AccessCodeSideEffectHandler(fragment))
        }
    }
}
