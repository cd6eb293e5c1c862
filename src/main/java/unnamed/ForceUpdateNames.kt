package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import com.garvavia.forceUpdate.ForceAppUpdateFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/** What the force-update screen asks of the application's graph: the store's update manager. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UpdateRequester {
    fun updateManager(): InAppUpdater
}

/** The store's in-app update, as the force-update screen uses it: always the immediate flow. */
class InAppUpdater(private val manager: AppUpdateManager) {
    fun checkForUpdate(onInfo: (AppUpdateInfo) -> Unit) {
        manager.appUpdateInfo.addOnSuccessListener { onInfo(it) }
    }

    fun startUpdateFlow(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
    }
}

/** Where the force-update screen goes. */
sealed interface ForceUpdateEvent {
    data object NavigateToInAppUpdateFlow : ForceUpdateEvent
    data object NavigateToAndroidVersionNotSupportedDialog : ForceUpdateEvent
    data object ShowNotConnectedToast : ForceUpdateEvent
}

/**
 * The app-version gate. It has no way out of its own: the store's update replaces the app, and
 * where the store has none the backend's minimum version decides: while it is still above this
 * build the screen says the device can't get the update.
 */
class ForceUpdateViewModel(
    private val versionChecker: AppVersionChecker,
    val networkMonitor: ObservableToggle,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val events = ChannelFactory.createDropOldestChannel<ForceUpdateEvent>()
    var downloading = false
        private set

    fun onUpdateNowClick() {
        events.trySend(if (networkMonitor.isEnabled) ForceUpdateEvent.NavigateToInAppUpdateFlow else ForceUpdateEvent.ShowNotConnectedToast)
    }

    fun onUpdateDownloading() {
        downloading = true
    }

    fun onUpdateFlowFailed() {
        downloading = false
        events.trySend(
            if (networkMonitor.isEnabled) ForceUpdateEvent.NavigateToAndroidVersionNotSupportedDialog
            else ForceUpdateEvent.ShowNotConnectedToast
        )
    }

    /** The store has no update for this device: only the backend's minimum version can lift the gate. */
    fun onNoUpdateRequired() {
        viewModelScope.launch(dispatcher) {
            if (runCatching { versionChecker.isForceUpdateRequired() }.getOrDefault(true)) {
                events.send(ForceUpdateEvent.NavigateToAndroidVersionNotSupportedDialog)
            }
        }
    }
}

/** The force-update screen's content: the app's name, why it must be updated, and the button that does it. */
@Composable
fun UpdateNowContent(appName: String, onUpdateNowClick: () -> Unit) =
    Column(Modifier.padding(24.dp).testTag("forceUpdate"), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(appName, style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.force_update_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.force_update_body))
        Button(onClick = onUpdateNowClick, modifier = Modifier.fillMaxWidth().testTag("updateNow")) {
            Text(stringResource(R.string.force_update_action))
        }
    }

/** A raised surface of [color] filling the screen. */
@Composable
fun ElevatedSurface(color: Color, content: @Composable () -> Unit) =
    Surface(Modifier.fillMaxSize(), color = color, shadowElevation = 2.dp, content = content)

/** The generated Hilt base of the force-update screen: its component (FragmentComponentImpl) injects it once, on attach. */
abstract class ForceAppUpdateBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).inject(this as ForceAppUpdateFragment)
        }
    }
}

/** The device can't install the version the backend asks for. */
@Composable
fun ForceUpdateDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        text = { Text(stringResource(R.string.force_update_not_supported), Modifier.testTag("notSupported")) },
    )
}
