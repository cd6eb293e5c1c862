/*
 * Renders chat details view states onto a ChatDetailsFragment's bindings. A loading status shows
 * the loading view and hides the content. A success status shows the content and sets the three
 * message switches from the view state.
 */
package unnamed

import com.garvavia.chatDetails.ui.ChatDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class ChatDetailsStateCollector(
    val fragment: ChatDetailsFragment,
) : FlowCollector<StateValue<ChatDetailsViewState>> {

    override suspend fun emit(value: StateValue<ChatDetailsViewState>) {
        // Any status other than LoadingState or UpdateSuccess falls to the empty else branch, so
        // the screen keeps whatever it last showed.
        when (value.status) {
            is LoadingState -> {
                fragment.binding.loadingView.show()
                fragment.binding.contentView.hide()
            }

            is UpdateSuccess -> {
                val viewState = value.data

                fragment.binding.loadingView.hide()
                fragment.binding.contentView.show()
                // Each success emission sets isChecked and then installs a new listener bound to
                // the same fragment, replacing the previous one.
                fragment.binding.otherParticipantsSwitch.apply {
                    isChecked = viewState.otherParticipantsEnabled
                    setOnCheckedChangeListener(OtherParticipantsCheckedListener(fragment))
                }
                fragment.binding.coachMessagesSwitch.apply {
                    isChecked = viewState.coachMessagesEnabled
                    setOnCheckedChangeListener(CoachMessagesCheckedListener(fragment))
                }
                fragment.binding.directMessagesSwitch.apply {
                    isChecked = viewState.directMessagesEnabled
                    setOnCheckedChangeListener(DirectMessagesCheckedListener(fragment))
                }
            }

            else -> {}
        }
    }
}
