/*
 * Collects the chat details state flow into the fragment's views while the view lifecycle is at
 * least the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun ChatDetailsFragment.ObserveViewStateCoroutine(
    lifecycleState: Lifecycle.State,
    sharedFlow: MutableStateFlow<StateValue<ChatDetailsViewState>>,
    fragment: ChatDetailsFragment,
) {
    // Collection is cancelled when the lifecycle drops below that state and restarts when it
    // returns.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
        sharedFlow.collect(ChatDetailsStateCollector(fragment))
    }
}
