package unnamed

import androidx.lifecycle.Lifecycle
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

class MobileNumberVerificationCoroutine(
    private val fragment: MobileNumberVerificationFragment,
    private val viewModel: MobileNumberVerificationViewModel,
) {

    fun invoke() {
        val navigationEvents = viewModel.navigationEvents
        // With STARTED, collection stops when the fragment stops and restarts when it starts
        // again.
        val state = Lifecycle.State.STARTED
        // Collects navigation events while the fragment is at least STARTED.
        CK1.h(
            aC1.h(fragment.z()),
            null,
            null,
            CollectNavigationEventsCoroutine(fragment, state, navigationEvents, null, fragment),
            3,
        )
    }
}
