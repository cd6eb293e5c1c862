/*
 * Collects email-login errors only while one fragment's view lifecycle is at least in the given
 * state, and sends each error to a collector that shows it on the separate email-login fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.emailLogin.EmailLoginError
import kotlinx.coroutines.flow.Flow

suspend fun collectEmailLoginEvents(
	fragment: Fragment,
	lifecycleState: Lifecycle.State,
	events: Flow<EmailLoginError>,
	emailLoginFragment: EmailLoginFragment,
) {
	// repeatOnLifecycle cancels collection when the view lifecycle drops below the state, restarts
	// it on return, and suspends until the lifecycle is destroyed.
	fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
		events.collect(EmailLoginEventCollector(emailLoginFragment))
	}
}
