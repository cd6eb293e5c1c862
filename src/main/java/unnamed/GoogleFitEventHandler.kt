package unnamed

import com.garvavia.diga.R
import com.garvavia.google_fit.ui.GoogleFitFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The screen's side of the Google Fit button (GoogleFitSettingsViewModel.uiEvents): connecting asks
 * for the account's permission (answered in the fragment's onActivityResult) or, once granted,
 * starts the sync; disconnecting revokes the access and stops the sync.
 */
class GoogleFitEventHandler(private val fragment: GoogleFitFragment) : FlowCollector<GoogleFitCommand> {
    override suspend fun emit(value: GoogleFitCommand) {
        val done = when (value) {
            GoogleFitCommand.EnableGoogleFit -> fragment.history.runCatching { attachFragment(fragment) }
            GoogleFitCommand.DisableGoogleFit -> fragment.history.runCatching { requestPermissions() }
        }
        // A client that fails (e.g. sign-in unavailable) leaves the screen with a message.
        if (done.isFailure) {
            fragment.syncApi.showErrorRes(R.string.error_generic_message)
        }
    }
}
