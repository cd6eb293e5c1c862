/*
 * Shows one appointment's details in a Compose view hosted by a Hilt fragment. The view model's
 * result flow holds the data the screen reads on each recomposition. Its effect flow is forwarded
 * to the injected navigation handler while the screen is composed. Both the system back handler
 * and the top bar's back action call the fragment's onBackPressed.
 */
package com.garvavia.appointments.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.compose.runtime.LaunchedEffect
import unnamed.AppointmentDetails
import unnamed.AppointmentDetailsViewModel
import unnamed.ExternalNavigationHandler
import unnamed.FlagStateHolder
import unnamed.HiltFragment
import unnamed.LocalAppColors
import unnamed.ModalSheetBackHandler

@AndroidEntryPoint
internal class AppointmentDetailsFragment : HiltFragment() {
    private val viewModel: AppointmentDetailsViewModel by viewModels()

    @Inject lateinit var flagStateHolder: FlagStateHolder
    @Inject lateinit var externalNavigationHandler: ExternalNavigationHandler

    /**
     * Suspends for as long as the flow keeps emitting, handing each effect to the handler in
     * arrival order.
     */
    private suspend fun collectEffects(): Unit = viewModel.effectFlow.collect { effect ->
        externalNavigationHandler.handleEffect(effect)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is detached, but onCreateView runs only while it
        // is attached.
        return ComposeView(this.requireContext()).apply {
            setContent {
                // The fragment's Content, not ComposeView's own (the inner receiver), which would call itself.
                this@AppointmentDetailsFragment.Content()
            }
        }
    }

    @Composable
    private fun Content() {
        ModalSheetBackHandler(onBack = { onBackPressed() })
        // The constant key starts collection once when Content enters composition and cancels it
        // when it leaves, so recompositions never start a second collector.
        LaunchedEffect(Unit) { collectEffects() }
        // Reads the current value and recomposes whenever a new one is emitted.
        val state = viewModel.resultFlow.collectAsState().value

        // Managing is offered only when the scheduler URL is neither null nor empty. The
        // cancellation text is resolved only when the tenant has one, otherwise null is passed.
        ResourceIconButton(
            titleRes = R.string.appointments_details,
            isSheet = false,
            backgroundColor = LocalAppColors.current.background,
            onBackPressed = { onBackPressed() },
        ) { paddingValues ->
            AppointmentDetails(
                modifier = Modifier.padding(paddingValues),
                appointmentDateTime = state.data.time,
                coachName = state.data.coach,
                appointmentType = stringResource(state.data.appointmentType),
                location = state.data.locationName,
                address = state.data.street,
                city = listOfNotNull(state.data.zipCode, state.data.city).filter { it.isNotEmpty() }.joinToString(" "),
                cancellationText = state.data.cancellationText?.let { stringResource(it) },
                showVideoCallButton = state.data.isVideoCall,
                isVideoCallButtonEnabled = !state.data.videoCallDisabled,
                onJoinVideoCallButtonClicked = viewModel::onJoinVideoCallButtonPressed,
                showManageButton = !state.data.schedulerUrl.isNullOrEmpty(),
                onManageAppointmentButtonPressed = viewModel::onManageAppointmentButtonPressed,
            )
        }
    }
}
