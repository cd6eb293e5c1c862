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

@AndroidEntryPoint
internal class AppointmentDetailsFragment : HiltFragment() {
    private val viewModel: AppointmentDetailsViewModel by viewModels()

    @Inject lateinit var flagStateHolder: FlagStateHolder
    @Inject lateinit var externalNavigationHandler: ExternalNavigationHandler

    private suspend fun collectEffects(): Unit = viewModel.effectFlow.collect { effect ->
        externalNavigationHandler.handleEffect(effect)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(this.requireContext()).apply {
            setContent {
                Content()
            }
        }
    }

    @Composable
    private fun Content() {
        // System back inside the sheet and the toolbar back button both call onBackPressed, so the
        // two paths always behave the same.
        ModalSheetBackHandler(onBackPressed = { onBackPressed() })
        // Collecting the result flow as Compose state recomposes this content on every new
        // emission, and the latest value is read at once.
        val state = viewModel.resultFlow.collectAsState().value

        // Managing is offered only when the URL is neither null nor empty. Status is resolved only
        // when statusRes is set, otherwise null is passed. The name parts are joined with a single
        // space, so an empty part leaves a stray space.
        ResourceIconButton(
            titleRes = R.string.appointments_details,
            isSheet = false,
            backgroundColor = LocalAppColors.current.background,
            onBackPressed = { onBackPressed() },
        ) { paddingValues ->
            AppointmentDetailsContent(
                modifier = Modifier.padding(paddingValues),
                appointmentTitle = state.data.title,
                date = state.data.date,
                type = stringResource(state.data.typeRes),
                time = state.data.time,
                location = state.data.location,
                fullName = "${state.data.firstName} ${state.data.lastName}",
                status = state.data.statusRes?.let { stringResource(it) },
                canJoinVideoCall = state.data.canJoinVideoCall,
                isUpcoming = !state.data.isPast,
                onJoinVideoCallButtonPressed = viewModel::onJoinVideoCallButtonPressed,
                appointmentCanBeModified = !state.data.manageAppointmentUrl.isNullOrEmpty(),
                onManageAppointmentButtonPressed = viewModel::onManageAppointmentButtonPressed
            )
        }
    }
}
