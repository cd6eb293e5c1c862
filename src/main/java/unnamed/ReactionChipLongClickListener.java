/*
 * Long-click listener for one reaction on a chat message. It forwards the holder's message view,
 * the stored position, the holder's reaction chip and the reaction string to the adapter's
 * onReactionLongClick.
 */
package unnamed;

import android.view.View;

import com.garvavia.chat.ReactionChip;

public final class ReactionChipLongClickListener implements View.OnLongClickListener {
    public final ChatMessageAdapter adapter;
    public final ChatMessageAdapter.MessageHolder holder;
    public final int position;
    public final String reaction;

    public ReactionChipLongClickListener(ChatMessageAdapter reactionAdapter, ChatMessageAdapter.MessageHolder messageViewHolder, int position, String reaction) {
        this.adapter = reactionAdapter;
        this.holder = messageViewHolder;
        this.position = position;
        this.reaction = reaction;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatMessageAdapter reactionAdapter = this.adapter;
        ChatMessageAdapter.MessageHolder messageViewHolder = this.holder;
        // The views are read from the holder when the click happens, not at construction, so a
        // rebound holder supplies its current views.
        View messageView = messageViewHolder.messageView;
        ReactionChip chip = messageViewHolder.reactionChip;
        reactionAdapter.onReactionLongClick(messageView, this.position, chip, this.reaction);
        // Returning true marks the long click as consumed, so no regular click follows it.
        return true;
    }
}
