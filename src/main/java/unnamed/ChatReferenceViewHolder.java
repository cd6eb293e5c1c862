/*
 * View holder for chat messages that show a reference card. The constructor hands the given
 * handlers to MessageViewHolder and looks up two reference layouts, hiding both. It then finds the
 * description, timestamp, value and image views and the coach profile image inside the
 * message-reference layout. The reference callback and copy handler are only stored here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvavia.chat.ChatFragment;

public final class ChatReferenceViewHolder extends MessageViewHolder {
    public final boolean isMine;
    public final ConstraintLayout messageReferenceLayout;
    public final ConstraintLayout deletedReferenceLayout;
    public final TextView referenceDescription;
    public final TextView referenceTimestamp;
    public final TextView referenceValue;
    public final ImageView referenceImage;
    public final ImageView coachProfileImage;
    public final MoshiHolder2 referenceCallback;
    public final MediaLoader referenceCopyHandler;

    public ChatReferenceViewHolder(
            View itemView,
            ChatFragment fragment,
            boolean isMine,
            ChatParticipants messageHandler,
            ApiEnvironmentResolver recommendationAdapter,
            SettingsState apiService,
            MoshiHolder2 referenceCallback,
            MediaLoader referenceCopyHandler) {
        super(itemView, fragment, false, messageHandler, recommendationAdapter, apiService, null);

        // This layout must be found first, because the five child views below are searched inside
        // it rather than in the whole item view. If the id is missing, findViewById returns null
        // and the setVisibility call below throws.
        messageReferenceLayout = itemView.findViewById(com.garvavia.diga.R.id.message_reference_chat_message);
        this.referenceCallback = referenceCallback;
        this.referenceCopyHandler = referenceCopyHandler;
        // Both reference layouts start hidden, so neither shows until something makes it visible
        // again.
        messageReferenceLayout.setVisibility(View.GONE);
        deletedReferenceLayout = itemView.findViewById(com.garvavia.diga.R.id.deleted_reference_chat_message);
        deletedReferenceLayout.setVisibility(View.GONE);
        referenceDescription = (TextView) messageReferenceLayout.findViewById(com.garvavia.diga.R.id.message_reference_message_description);
        coachProfileImage = (ImageView) messageReferenceLayout.findViewById(com.garvavia.diga.R.id.coach_profile_image_view);
        referenceValue = messageReferenceLayout.findViewById(com.garvavia.diga.R.id.message_reference_message_value);
        referenceTimestamp = messageReferenceLayout.findViewById(com.garvavia.diga.R.id.message_reference_message_timestamp);
        referenceImage = messageReferenceLayout.findViewById(com.garvavia.diga.R.id.message_reference_message_image_view);
        this.isMine = isMine;
    }
}
