/*
 * Handles a chat message's popup menu by item id: toggling a like, starting a reply, deleting
 * after confirmation, or copying the text. The like path updates the chip, pushes an add or remove
 * event to the chat view model, edits the message's local reaction list and logs an analytics
 * event. Reaction, reply and delete return true, while copy and any other item return false.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.garvavia.chat.ChatFragment;
import com.garvavia.chat.ReactionChip;
import com.garvavia.chat.ReactionState;
import com.garvavia.chat.model.ChatMessageReactionResponse;
import com.garvavia.diga.R;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReactionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatMessageAdapter reactionAdapter;
    public final ReactionChip chip;
    public final String recipientId;
    public final MessageModel message;
    public final View anchorView;
    public final int position;

    public ReactionMenuListener(ChatMessageAdapter reactionAdapter, ReactionChip chip, String recipientId, MessageModel message, View anchorView, int position) {
        this.reactionAdapter = reactionAdapter; 
        this.chip = chip; 
        this.recipientId = recipientId; 
        this.message = message; 
        this.anchorView = anchorView; 
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChatMessageAdapter adapter = this.reactionAdapter;
        ChatFragment chatFragment = adapter.chatFragment;

        // The ids are tested in turn. The reaction branch needs the chip's currentState to be set,
        // or it throws.
        if (item.getItemId() == R.id.context_menu_reaction) {
            ReactionChip reactionChip = this.chip;
            ReactionState reactionState = reactionChip.currentState;
            if (reactionState != null) {
                ReactionState newState;
                Chip chipView = reactionChip.getBinding().chip;
                // A liked chip becomes unselected, grey-outlined and one lower. A not-liked chip
                // becomes selected, green-outlined and one higher. For example, LikedState with
                // count 3 becomes NotLikedState with count 2.
                if (reactionState instanceof ReactionState.LikedState) {
                    chipView.setSelected(false);
                    chipView.setTextAppearance(R.style.TextAppearance_Oviva_Body2);
                    chipView.setChipStrokeColor(ContextCompat.getColorStateList(chipView.getContext(), R.color.oviva_grey_50));
                    newState = new ReactionState.NotLikedState(reactionChip.currentState.getCount() - 1);
                } else {
                    // Any state besides the two known subtypes throws
                    // NoWhenBranchMatchedException.
                    if (!(reactionState instanceof ReactionState.NotLikedState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    chipView.setSelected(true);
                    chipView.setTextAppearance(R.style.TextAppearance_Oviva_Caption2);
                    chipView.setChipStrokeColor(ContextCompat.getColorStateList(chipView.getContext(), R.color.oviva_green_400));
                    newState = new ReactionState.LikedState(reactionChip.currentState.getCount() + 1);
                }

                reactionChip.currentState = newState;
                reactionChip.refreshLabel();

                // The reacted message is also stored as the view model's replyToMessage, the same
                // field the reply branch sets.
                adapter.chatViewModel.replyToMessage = this.message;

                ReactionType selectedReaction = ReactionType.Like;

                // The response pairs the view model's user id with Like's network string. The
                // remove path below relies on equality with this object.
                ChatMessageReactionResponse response = new ChatMessageReactionResponse(
                        adapter.chatViewModel.userId,
                        selectedReaction.toNetworkString()
                );

                // Capture the count of reactions before adding or removing
                int countOfReactionsPreActionTaken = this.message.getReactions().size();

                // Reads the selection set just above, so a chip that was liked is now unselected
                // and takes the remove path. removeIf drops every entry equal to response, so
                // duplicates go too, and the match depends on that class's equals.
                if (reactionChip.getBinding().chip.isSelected()) {
                    // Emit the reaction to add a reaction
                    adapter.chatViewModel.events.setValue(new ValuePair<>(selectedReaction, Boolean.TRUE));

                    // Add the reaction to the local state
                    this.message.getReactions().add(response);
                } else {
                    // Emit the reaction to remove a reaction
                    adapter.chatViewModel.events.setValue(new ValuePair<>(selectedReaction, Boolean.FALSE));

                    // Remove the reaction locally
                    this.message.getReactions().removeIf(response::equals);
                }

                // Track analytics for the reaction
                AnalyticsTracker analyticsTracker = chatFragment.analyticsTracker;
                String messageId = String.valueOf(this.message.getId());
                String chatType = !chatFragment.chatModel.isGroupChat() ? "singleChat" : "groupChat";
                // Read after the toggle, so reaction_added is true for a new like and false for a
                // removed one.
                boolean reactionAdded = reactionChip.getBinding().chip.isSelected();

                // Create the map for the analytics event
                Pair[] pairs = {
                        new Pair<>("userId", this.message.getUserId()),
                        new Pair<>("messageId", messageId),
                        new Pair<>("chatType", chatType),
                        new Pair<>("reaction_type", "Like"),
                        new Pair<>("reaction_added", reactionAdded),
                        new Pair<>("reaction_recipient", recipientId),
                        new Pair<>("reactions_already_present", countOfReactionsPreActionTaken)
                };
                // reactions_already_present is the size taken before the list changed. For
                // example, a like added to a message with 2 reactions logs 2, and the list then
                // holds 3.
                Map properties = MapsKt.mapOf(pairs);

                // Track the event
                EventLogger2.Defaults.logWithDefaults(analyticsTracker.getAnalytics(), "Chat message reaction", properties, 0);
            } else {
                // A null currentState means the chip's state was never initialised.
                // throwUninitializedPropertyAccessException throws, so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("currentState");
                throw null;
            }

        } else {
            // Reply marks the message as the one being answered and raises isReplying.
            if (item.getItemId() == R.id.context_menu_reply) {
                adapter.chatViewModel.replyToMessage = this.message;
                adapter.chatViewModel.isReplying.setValue(Boolean.TRUE);
            } else {
                if (item.getItemId() == R.id.context_menu_delete) {
                    // The anchor is disabled and made unclickable before confirmDelete is called,
                    // so it cannot start a second delete meanwhile.
                    this.anchorView.setEnabled(false);
                    this.anchorView.setClickable(false);

                    // confirmDelete receives a mapper for the adapter and message and two
                    // runnables built around the anchor view and position.
                    adapter.deleteConfirmer.confirmDelete(
                            new SourceEntryMapper(adapter, this.message),
                            new ViewEnableRunnable(adapter, this.position, this.anchorView),
                            new ViewStateRunnable(0, this.anchorView)
                    );
                } else {
                    if (item.getItemId() == R.id.context_menu_copy) {
                        // Copies the message text as plain text labelled "message_text" to the
                        // system clipboard service, then shows a snackbar.
                        ClipData clipData = ClipData.newPlainText("message_text", this.message.getText());
                        ((ClipboardManager) chatFragment.requireContext().getSystemService("clipboard")).setPrimaryClip(clipData);
                        adapter.snackbarHelper.show(R.string.message_copied);
                    }

                    // Reached for copy and for any unrecognised item id.
                    return false;
                }
            }
        }

        return true;
    }
}
