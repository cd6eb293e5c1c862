/*
 * Android fragment that blocks the app behind an available update, with its Compose content built
 * from ForceUpdateComposable. On every onStart it asks the update manager about availability and
 * either starts the update flow or tells the view model no update is needed. The update flow's
 * result comes back through an intent-sender launcher, which reports failure or downloading to the
 * view model. collectDialogEvents, called with a dialog flag, turns view-model events into a new
 * update check, showing the dialog, or a toast. onDialogDismissed clears that same stored flag.
 */
package com.garvavia.forceUpdate

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.garvavia.diga.R
import unnamed.ForceUpdateEvent
import unnamed.ForceAppUpdateBaseFragment
import androidx.fragment.app.viewModels
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import unnamed.ForceUpdateComposable
import unnamed.ForceUpdateViewModel
import unnamed.ToastPresenter
import unnamed.UpdateRequester

@AndroidEntryPoint
class ForceAppUpdateFragment : ForceAppUpdateBaseFragment() {
    @Inject
    lateinit var viewModelFactory: ToastPresenter
    val viewModel: ForceUpdateViewModel by viewModels()
    /**
     * Looked up lazily from the application's Hilt entry points, because requireNotNull(context)
     * throws if used before the fragment is attached.
     */
    internal val component: UpdateRequester by lazy {
        EntryPointAccessors.fromApplication<UpdateRequester>(
            requireNotNull(context).applicationContext,
        )
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; any result code other than RESULT_OK, including a
     * cancel, counts as failure.
     */
    private val resultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            if (result.resultCode != RESULT_OK) {
                viewModel.onUpdateFlowFailed()
            } else {
                viewModel.onUpdateDownloading()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ForceUpdateComposable(this@ForceAppUpdateFragment)
            }
        }
    }

    /** The view model's events: the store's update flow, the unsupported-version dialog, the offline toast. */
    suspend fun collectDialogEvents(showDialog: MutableState<Boolean>) {
        // Stored so onDialogDismissed can later clear the same state that an event sets to true.
        dialogShown = showDialog
        viewModel.events.collect { event ->
            when (event) {
                ForceUpdateEvent.NavigateToInAppUpdateFlow ->
                    component.updateManager().checkForUpdate { manager -> component.updateManager().startUpdateFlow(manager, resultLauncher) }
                ForceUpdateEvent.NavigateToAndroidVersionNotSupportedDialog -> showDialog.value = true
                ForceUpdateEvent.ShowNotConnectedToast ->
                    Toast.makeText(requireContext(), R.string.offline_status_title, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Null until collectDialogEvents runs, so a dismissal before that does nothing.
     */
    private var dialogShown: MutableState<Boolean>? = null

    /** The dialog goes, the gate stays. */
    fun onDialogDismissed() {
        dialogShown?.value = false
    }

    override fun onStart() {
        super.onStart()
        val manager = component.updateManager()
        // Checks for an update each time the screen becomes visible
        manager.checkForUpdate {
            // Availability values other than the two handled, such as an update already in
            // progress, fall through with no action.
            when (it.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    manager.startUpdateFlow(it, resultLauncher)
                }

                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    viewModel.onNoUpdateRequired()
                }
            }
        }
    }
}
