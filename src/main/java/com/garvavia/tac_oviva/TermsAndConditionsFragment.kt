/*
 * Shows a consents and terms screen in Jetpack Compose inside a fragment. onCreateView builds a
 * ComposeView that gets the Hilt view model, starts collecting its one-off events, and then draws
 * Content. Content watches the view model's uiState and chooses a loading box, the full consents
 * screen, or an error toast. Taps on the screen go to view model methods, which report back
 * through eventChannel. collectEvents turns those events into navigator calls or an email intent,
 * and back presses go straight to the navigator.
 */
package com.garvavia.tac_oviva

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ClassicTermsBaseFragment
import unnamed.ConsentsBox
import unnamed.ConsentsScreen
import unnamed.ConsentsState
import unnamed.EmptyValues
import unnamed.ErrorState
import unnamed.LoadingState
import unnamed.ModalSheetBackHandler
import unnamed.TermsAndConditionsViewModel
import unnamed.TermsEvent
import unnamed.TermsPresenter
import unnamed.ToastPresenter
import unnamed.UpdateSuccess

@AndroidEntryPoint
class TermsAndConditionsFragment : ClassicTermsBaseFragment() {

    /**
     * Handles going back, the delete-account step and opening URLs.
     */
    @Inject
    lateinit var navigator: TermsPresenter

    /**
     * Used here only to show the generic error message.
     */
    @Inject
    lateinit var informationBulletin: ToastPresenter

    @Composable
    fun Content(viewModel: TermsAndConditionsViewModel) {
        // System back on the modal sheet does the same as the screen's own back callback.
        ModalSheetBackHandler {
            navigator.navigateUp()
        }

        // collectAsState redraws Content each time uiState emits, and ui.status then picks the
        // branch.
        val ui : UiState<ConsentsState> by viewModel.uiState.collectAsState()

        // EmptyValues and UpdateSuccess both show the full screen built from ui.value; an error
        // shows a toast and no screen content.
        when (ui.status) {
            is ErrorState -> informationBulletin.showErrorRes(R.string.error_generic_message)
            is LoadingState -> ConsentsBox()
            is EmptyValues, is UpdateSuccess -> ConsentsScreen(
                viewState = ui.value,
                onBackPressed = { navigator.navigateUp() },
                onTermsAndConditionsClicked = viewModel::onTermsAndConditionsClicked,
                onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
                onProcessingOfHealthDataClicked = viewModel::onProcessingOfHealthDataClicked,
                onContactLinkClicked = viewModel::onContactLinkClicked,
                onDeleteAccountClick = viewModel::onDeleteAccountClick
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
            setContent {
                // It is taken inside the composition, so Content and collectEvents both use this
                // same instance.
                val viewModel: TermsAndConditionsViewModel = hiltViewModel()
                // Keyed on the view model, so collection starts once and restarts only if the
                // instance changes; it is cancelled when this content leaves the composition.
                LaunchedEffect(viewModel) { collectEvents(viewModel) }
                Content(viewModel)
            }
        }

    // Handles the one-off events emitted by the view model; never returns.
    suspend fun collectEvents(viewModel: TermsAndConditionsViewModel) {
        // A part of the terms opens in the browser, the contact link in the mail app.
        viewModel.eventChannel.collect { event ->
            when(event) {
                is TermsEvent.DeleteAccount -> navigator.showDeleteAccount()

                is TermsEvent.OpenUrl -> navigator.openUrl(event.url)

                is TermsEvent.ContactLink -> requireContext().startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + event.link))
                )
                else -> Unit
            }
        }
    }
}
