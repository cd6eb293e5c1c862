/*
 * Immutable holder that carries a single chat fragment reference.
 */
package unnamed;

import com.garvavia.chat.ChatFragment;

public final class ChatFragmentHolder {
    public final ChatFragment fragment;

    public ChatFragmentHolder(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
