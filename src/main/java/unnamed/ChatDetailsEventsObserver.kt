/*
 * Shows a success or error message for each group chat notification toggle result that the event
 * flow emits. Collection runs only while this fragment's view lifecycle is at least the given
 * state, and messages go through the parent fragment's bulletin.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.chatDetails.ui.ChatDetailsFragment
import com.garvavia.diga.R
import kotlinx.coroutines.flow.Flow

/**
 * Internal class that handles the observation of events in the Chat Details Fragment.
 */
internal class ChatDetailsEventsObserver(
    private val fragment: ChatDetailsFragment,
    private val lifecycleState: Lifecycle.State,
    private val eventFlow: Flow<GroupChatToggleState>,
    private val parentFragment: ChatDetailsFragment,
) {

    /**
     * Suspends until the view lifecycle is destroyed. repeatOnLifecycle cancels collection when
     * the state drops below lifecycleState and restarts it on re-entry.
     */
    suspend fun observe() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            eventFlow.collect { event ->

                when (event) {
                    is GroupChatToggleResult -> {
                        // Events of any other type match no branch and are ignored. The success
                        // text depends on whether the toggle activated or deactivated.
                        if (event.success) {
                            parentFragment.bulletin.showSuccessRes(
                                when (event.activated) {
                                    true -> R.string.push_notification_activation_group_chat_success
                                    else -> R.string.push_notification_deactivation_group_chat_success
                                }
                            )
                        } else {
                            parentFragment.bulletin.showErrorRes(R.string.push_notification_group_chat_error)
                        }
                    }
                }
            }
        }
    }
}
