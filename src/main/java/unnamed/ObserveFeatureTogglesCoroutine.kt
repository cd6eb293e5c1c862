package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel
import kotlinx.coroutines.CoroutineScope

/** Brings the remote feature toggles up to date when the code screen opens. */
class ObserveFeatureTogglesCoroutine(private val viewModel: MobileNumberVerificationViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.remoteFeatureTogglesProvider.fetchRemoteToggles()
    }
}
