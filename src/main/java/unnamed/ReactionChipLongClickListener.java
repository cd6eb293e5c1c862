package unnamed;

import android.view.View;

import com.garvavia.chat.ReactionChip;

public final class ReactionChipLongClickListener implements View.OnLongClickListener {
    public final ReactionAdapter adapter;
    public final MessageViewHolder holder;
    public final int position;
    public final String reaction;

    public ReactionChipLongClickListener(ReactionAdapter reactionAdapter, MessageViewHolder messageViewHolder, int position, String reaction) {
        this.adapter = reactionAdapter;
        this.holder = messageViewHolder;
        this.position = position;
        this.reaction = reaction;
    }

    @Override
    public final boolean onLongClick(View view) {
        ReactionAdapter reactionAdapter = this.adapter;
        MessageViewHolder messageViewHolder = this.holder;
        View messageView = messageViewHolder.messageView;
        ReactionChip chip = messageViewHolder.reactionChip;
        // Position and reaction are fixed when the listener is created, while the view and chip
        // are read from the holder at click time.
        reactionAdapter.onReactionLongClick(messageView, this.position, chip, this.reaction);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
