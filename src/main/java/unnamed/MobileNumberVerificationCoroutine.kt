/*
 * Starts collecting the view model's navigation events in the fragment's view lifecycle scope, so
 * the collecting coroutine is cancelled when the view is destroyed. Each call to invoke launches
 * another collector.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

class MobileNumberVerificationCoroutine(
    private val fragment: MobileNumberVerificationFragment,
    private val viewModel: MobileNumberVerificationViewModel,
) {

    fun invoke() {
        val navigationEvents = viewModel.navigationEvents
        val state = Lifecycle.State.STARTED
        // Collects navigation events while the fragment is at least STARTED.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // receiveAsFlow hands each event to only one collector, so an event is not replayed
            // once it has been received.
            MobileNumberNavigationCollector(fragment, state, navigationEvents.receiveAsFlow(), fragment).collect()
        }
    }
}
