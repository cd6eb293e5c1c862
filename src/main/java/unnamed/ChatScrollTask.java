/*
 * Runnable whose kind picks the action. Kind 0 merges cached messages into a ChatFragment and
 * schedules a scroll; any other kind passes argument to a ResultDispatcher. target and argument
 * are untyped and cast per branch, so the caller must pair them correctly with kind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.chat.ChatFragment;
import com.garvavia.chat.old.ChatButtonScroller;

public final class ChatScrollTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ChatScrollTask(Object obj, int kind, Object argument0) {
        this.kind = kind;
        this.target = obj;
        this.argument = argument0;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                com.garvavia.chat.CacheResult messagesCacheResult = (com.garvavia.chat.CacheResult) this.argument;
                boolean messagesUpdated = chatFragment.mergeMessages(messagesCacheResult.data);
                RecyclerView.f messageAdapter = chatFragment.messageAdapter;
                // Nothing is refreshed or scrolled when the fragment has no adapter or
                // mergeMessages reports no change.
                if (messageAdapter != null && messagesUpdated) {
                    messageAdapter.f();
                    ChatButtonScroller buttonScroller = chatFragment.buttonScroller;
                    int i = buttonScroller.unreadCount;
                    int size = messagesCacheResult.data.size();
                    // Adds the whole cache size, not a count of changed messages: for example, 3
                    // unread plus 5 cached gives 8.
                    buttonScroller.unreadCount = size + i;
                    // The 200 ms delay lets the adapter refresh before ScrollToBottomTask runs on
                    // the recycler view's queue.
                    chatFragment.messageRecyclerView.postDelayed(new ScrollToBottomTask(0, chatFragment), 200L);
                }
                return;
            default:
                ((ResultDispatcher) this.target).dispatch((Flow.FlowContext) this.argument);
        }
    }
}
