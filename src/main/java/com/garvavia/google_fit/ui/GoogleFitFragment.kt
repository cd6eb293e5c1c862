/*
 * Hosts the Google Fit settings screen as Compose content inside a fragment whose state comes from
 * GoogleFitSettingsViewModel. The screen is drawn only while the state kind is InitialStatus or
 * UpdateSuccess, and any other kind renders nothing. Two effects collect the view model's events
 * and side effects for as long as the composition lives. A permission result from the Fit request
 * is passed to the data source. When it is not granted, the fragment flips googleFitEnabled back
 * and resets the button text to the enable label. When it is granted, it shows a success toast.
 */
package com.garvavia.google_fit.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ExternalNavigationHandler
import unnamed.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE
import unnamed.GoogleFitBaseFragment
import unnamed.GoogleFitDataSource
import unnamed.GoogleFitEventHandler
import unnamed.GoogleFitSettingsScreen
import unnamed.GoogleFitSettingsViewModel
import unnamed.InitialStatus
import unnamed.NavigationEffectCollector
import unnamed.ThemedDialogContent
import unnamed.ToastPresenter
import unnamed.UpdateSuccess

@AndroidEntryPoint
class GoogleFitFragment : GoogleFitBaseFragment() {
    private val viewModel: GoogleFitSettingsViewModel by viewModels()

    /**
     * Lazy, so findNavController runs on first access, which is when Content binds popBackStack
     * during composition.
     */
    private val sessionNavController by lazy {
        this@GoogleFitFragment.findNavController()
    }

    @Inject
    lateinit var settings: ExternalNavigationHandler

    @Inject
    lateinit var syncApi: ToastPresenter

    /**
     * Used only to interpret the permission activity result.
     */
    @Inject
    lateinit var history: GoogleFitDataSource

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the Fit permission request code is handled here; every other code just goes to
        // super.
        when (requestCode) {
            GOOGLE_FIT_PERMISSIONS_REQUEST_CODE -> {
                // A null intent leaves the toggle and state untouched, with no toast shown.
                if (data != null) {
                    val fitPermissionGranted =
                        history.handleActivityResult(
                            data = data,
                            fragment = this,
                        )

                    if (!fitPermissionGranted) {
                        // Inverts the current flag rather than setting false, undoing the toggle
                        // that started the request.
                        viewModel.googleFitEnabled = !viewModel.googleFitEnabled
                        // Replaces the whole state with a copy whose kind is unchanged and whose
                        // nested value has only the button text set to the enable string.
                        viewModel.uiState.value =
                            viewModel.uiState.value.copy(
                                value =
                                    viewModel.uiState.value.value.copy(
                                        googleFitButtonText = R.string.google_fit_cta_enable,
                                    ),
                            )
                    } else {
                        syncApi.showSuccessRes(R.string.googlefit_toast_enabled)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle is destroyed, which also cancels
            // both LaunchedEffect collectors.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                this@GoogleFitFragment.Content()
                // The two collections use separate effects so each runs in its own coroutine; in
                // one effect, the second collect would start only after the first returned.
                LaunchedEffect(Unit) { collectEvents() }
                LaunchedEffect(Unit) { collectSideEffects() }
            }
        }

    @Composable
    fun Content() {
        ThemedDialogContent(false) {
            val controlState by viewModel.uiState.collectAsState()

            // The check is an equality comparison for InitialStatus and a type check for
            // UpdateSuccess.
            if (controlState.kind == InitialStatus || controlState.kind is UpdateSuccess) {
                GoogleFitSettingsScreen(
                    controlState.value,
                    onBackPressed = sessionNavController::popBackStack,
                    onGoogleFitToggled = viewModel::onGoogleFitToggled,
                    onLimitedUsePolicyClicked = viewModel::onLimitedUsePolicyClicked,
                    onGoogleApiServicesClicked = viewModel::onGoogleApiServicesClicked,
                )
            }
        }
    }

    suspend fun collectEvents() {
        // The handler receives this fragment, so events are handled against the live fragment
        // instance.
        viewModel.uiEvents.collect(GoogleFitEventHandler(this))
    }

    suspend fun collectSideEffects() {
        viewModel.uiEffects.collect(NavigationEffectCollector(this))
    }
}
