/*
 * On click, launches a coroutine in the chat view model's scope that fetches info for the
 * message's sender. The sender id is converted with String.valueOf before it is passed on.
 */
package unnamed;

import android.view.View;

public final class UserIdClickListener implements View.OnClickListener {
    public final MessageViewHolder holder;
    public final ChatMessage2 message;

    public UserIdClickListener(MessageViewHolder messageViewHolder, ChatMessage2 chatMessage2) {
        this.holder = messageViewHolder;
        this.message = chatMessage2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageViewHolder messageViewHolder = this.holder;
        ChatMessage2 chatMessage2 = this.message;
        ChatViewModel chatViewModel = messageViewHolder.hostFragment.chatViewModel;
        String valueOf = String.valueOf(chatMessage2.senderId);
        JobScopeCloser viewModelScope = ViewModelScopeKt.viewModelScope(chatViewModel);
        FetchCoachInfoContinuation fetchCoachInfoContinuation = new FetchCoachInfoContinuation(chatViewModel, valueOf, null);
        // The launcher receives the chat repository and the fetch continuation, and null and 2 are
        // passed through as given.
        CoroutineLaunchers.launchWithDefaults(viewModelScope, chatViewModel.chatRepository, null, fetchCoachInfoContinuation, 2);
    }
}
