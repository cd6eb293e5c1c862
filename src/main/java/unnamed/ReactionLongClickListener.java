/*
 * Long-click handler for a reaction chip in a chat message row, forwarding the row's root view,
 * position, chip and emoji to the adapter.
 */
package unnamed;

import android.view.View;

import com.garvavia.chat.ReactionChip;

public final class ReactionLongClickListener implements View.OnLongClickListener {
    public final ChatMessageAdapter adapter;
    public final ChatMessageAdapter.MessageHolder holder;
    public final int position;
    public final String emoji;

    public ReactionLongClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageHolder holder, int position, String emoji) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.emoji = emoji;
    }

    @Override
    public final boolean onLongClick(View v) {
        View rootView = holder.rootView;
        ReactionChip chip = holder.reactionChip;
        adapter.onReactionLongClick(rootView, position, chip, emoji);
        // Returning true marks the long click as consumed, so no further click handling follows.
        return true;
    }
}
