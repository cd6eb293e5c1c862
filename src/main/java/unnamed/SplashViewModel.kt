package unnamed

import android.os.Build
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the splash screen shows: the logo while it waits, or the rejection of a rooted device. */
sealed class DeviceCheckState {
    object WaitingState : DeviceCheckState()

    object RootDetectedState : DeviceCheckState()
}

/** The splash screens' one-off events, from SplashViewModel and SessionCheckViewModel. */
sealed class SplashEvent {
    /** The splash is over: the screen routes the user (RootRedirectFragment.routeUser). */
    object Navigate : SplashEvent()

    object NavigateToSignup : SplashEvent()

    object NavigateToVerifyAccessKey : SplashEvent()

    object NavigateToOnboarding : SplashEvent()

    object NavigateToIntro : SplashEvent()

    /** The DTx checks passed: the standard routing takes over. */
    object Finish : SplashEvent()

    class ShowMessage(val message: String) : SplashEvent()
}

/** Whether the device is rooted: a build signed with test keys, or an su binary on the path. */
class RootChecker {
    suspend fun check(): Boolean = withContext(Dispatchers.IO) {
        Build.TAGS?.contains("test-keys") == true ||
            SU_PATHS.any { File(it).exists() }
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su")
    }
}

/**
 * The splash screen's view model: it checks the device on creation and then tells the screen to
 * route the user (splashViewModel).
 */
class SplashViewModel(
    val rootChecker: RootChecker,
    val logger: TimberLogger,
) : BaseViewModel<DeviceCheckState>(logger) {
    val events: EventChannel<SplashEvent> = ChannelFactory.createDropOldestChannel()

    init {
        state = MutableStateFlow(StateValue(DeviceCheckState.WaitingState, InitialStatus))
        viewModelScope.launch { splashViewModel(this) }
    }
}
