/*
 * Holds the views of one chat message row and fills them from a ChatMessage2: the text through a
 * ComposeView, an optional chat image, and sender and coach details. The constructor finds the
 * views, hides the date, sender and coach ones, and sets a placeholder image when showImage is
 * set. Image URLs come from format strings in config's record and go as requests to imageLoader;
 * bindImage and loadAndShowImage both need chatImageView, which only the showImage path assigns.
 * Coach status comes from coachPolicy.isCoach on the sender id.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.graphics.drawable.Drawable;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.chat.ChatFragment;
import com.garvavia.chat.ReactionChip;
import com.garvavia.diga.R;

import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    static {
        Pattern.compile(Patterns.WEB_URL.pattern() + "(?<!\\))");
    }

    /**
     * Set only by the six-argument constructor; the seven-argument one leaves it null.
     */
    public ChatFragment chatFragment;

    public final View dateTimeLayout;
    public final View rootView;
    public final TextView dateView;
    public final ComposeView messageView;
    public final ViewGroup chatBoxFrame;
    public final ReactionChip reactionChip;
    public final TextView senderTextView;
    public final TextView coachTextView;
    public final ImageView coachImageView;
    public final ChatParticipants coachPolicy;
    public final boolean showImage;
    public final ChatFragment hostFragment;
    /**
     * Null when built through the six-argument constructor, which stores its fragment in
     * chatFragment instead.
     */
    public final ChatFragment secondaryFragment;
    public final RecordSource config;
    public ReactionLongClickListener2 itemListener;

    public final SettingsState imageLoader;
    /**
     * Assigned only when showImage is true and the layout has image_in_chat; otherwise it stays
     * null.
     */
    public ImageView chatImageView;

    /**
     * Coach views may be absent from a layout and are null-checked, while the sender view is
     * assumed present; the date row starts hidden.
     */
    public MessageViewHolder(final View itemView, final ChatFragment fragment, final boolean showImage, final ChatParticipants coachPolicy, final RecordSource config, final SettingsState imageLoader, final ChatFragment secondaryFragment) {
        super(itemView);

        this.config = config;
        this.rootView = itemView;
        this.hostFragment = fragment;
        this.dateTimeLayout = itemView.findViewById(R.id.date_time_linear_layout);
        dateTimeLayout.setVisibility(View.GONE);
        this.dateView = (TextView) itemView.findViewById(R.id.date);
        final TextView timeView = (TextView) itemView.findViewById(R.id.time);
        this.messageView = (ComposeView) itemView.findViewById(R.id.message);
        this.chatBoxFrame = (ViewGroup) itemView.findViewById(R.id.chat_box_frame);
        this.reactionChip = (ReactionChip) itemView.findViewById(R.id.reaction_chip);
        this.senderTextView = (TextView) itemView.findViewById(R.id.sender_text_view);
        this.coachTextView = (TextView) itemView.findViewById(R.id.coach_identification_text_view);
        this.coachImageView = (ImageView) itemView.findViewById(R.id.coach_profile_image_view);

        this.senderTextView.setVisibility(View.GONE);
        if (this.coachTextView != null) {
            this.coachTextView.setVisibility(View.GONE);
        }
        if (this.coachImageView != null) {
            this.coachImageView.setVisibility(View.GONE);
        }
        this.coachPolicy = coachPolicy;
        this.showImage = showImage;
        this.imageLoader = imageLoader;
        if (showImage) {
            // The placeholder shows until an image is bound.
            final Drawable placeholderDrawable = fragment.w().getDrawable(R.drawable.chat_placeholder);
            this.chatImageView = itemView.findViewById(R.id.image_in_chat);
            if (this.chatImageView != null) {
                this.chatImageView.setImageDrawable(placeholderDrawable);
            }
        }
        this.secondaryFragment = secondaryFragment;
    }

    /**
     * Forces showImage to false and secondaryFragment to null and keeps the given fragment in
     * chatFragment instead; the ApiEnvironmentResolver is passed on as the RecordSource.
     */
    public MessageViewHolder(final View itemView, final ChatFragment fragment, final ChatParticipants coachPolicy, final ApiEnvironmentResolver config, final SettingsState imageLoader, final ChatFragment secondaryFragment) {
        this(itemView, fragment, false, coachPolicy, config, imageLoader, null);
        this.chatFragment = secondaryFragment;
    }

    /**
     * Makes the message area visible, which bindImage leaves as it is, then sets the text.
     */
    public final void bindSenderMessage(final ChatMessage2 data) {
        this.messageView.setVisibility(View.VISIBLE);

        setMessageText(data.text);
    }

    public final void bindImage(final ChatMessage2 data) {
        // Needs chatImageView, so call it only on a holder built with showImage and an
        // image_in_chat view.
        setMessageText(data.text);

        final ImageView imageView = this.chatImageView;
        final String imagePath = data.imagePath;

        // With a path, the URL is built from imageUrlFormat with the path and "false" as its two
        // arguments and the request goes to imageLoader; with no path the placeholder is set
        // directly, and the view is made visible either way.
        if (imagePath != null) {
            final kQ0.a builder = new kQ0.a(imageView.getContext());
            // Locale.ENGLISH keeps the formatted URL the same whatever the device locale is.
            builder.c = String.format(Locale.ENGLISH, config.getRecord().imageUrlFormat, imagePath, "false");
            builder.g = ImageTransforms.of(ArrayExtensionsKt.asList(new ImageTransformation[]{new mQ0()}));
            builder.b(R.drawable.chat_placeholder);
            builder.d(imageView);
            final kQ0 request = builder.a();

            this.imageLoader.enqueue(request);

        } else {
            imageView.setImageResource(R.drawable.chat_placeholder);
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the URL with "true" as the second format argument, unlike bindImage's "false", and
     * loads it into holder's image view, which may belong to a different holder than this one.
     */
    public final void loadAndShowImage(final MessageViewHolder holder, final String imagePath) {
        final String imageUrl = String.format(Locale.ENGLISH, config.getRecord().imageUrlFormat, imagePath, "true");

        final kQ0.a builder = new kQ0.a(this.chatImageView.getContext());
        builder.c = imageUrl;
        builder.d = new ImageRequestCallback() {
            @Override
            public final void onSuccess(final Drawable drawable) {
                holder.chatImageView.setImageDrawable(drawable);
                holder.chatImageView.setTag(imagePath);
                holder.chatImageView.setVisibility(View.VISIBLE);
                holder.chatImageView.setOnClickListener(new ComposeReferenceClickListener(this, imageUrl, holder));
                holder.chatImageView.setLongClickable(true);
            }

            @Override
            public final void onError(final Drawable drawable) {
                holder.chatImageView.setImageResource(R.drawable.chat_placeholder);
                holder.chatImageView.setTag(imagePath);
                holder.chatImageView.setVisibility(View.VISIBLE);
                holder.chatImageView.setOnClickListener(null);
                holder.chatImageView.setLongClickable(false);
            }
        };
        builder.c();
        final kQ0 request = builder.a();

        this.imageLoader.enqueue(request);
    }

    public final void setMessageText(String text) {
        ComposeView composeView = this.messageView;
        // Null text is shown as an empty string instead of failing.
        String modifiedText = Optional.ofNullable(text).orElse("");
        // Both the long-click and click actions keep a reference to this holder.
        LambdaAction onMessageLongClick = new LambdaAction(1, this);
        ClickAction onMessageClick = new ClickAction(1, this);
        composeView.setViewCompositionStrategy(mB2.b.a);
        MessageContent messageContent = new MessageContent(modifiedText, onMessageLongClick, onMessageClick);
        // -1102699982 is the key of the composable lambda that renders the message content.
        composeView.setContent(new ComposableLambdaImpl(-1102699982, true, messageContent));
    }

    /**
     * When bindCoachInfo is false, all three sender and coach views are hidden; when true, the
     * sender name always shows, and the coach label and image show only for senders that
     * coachPolicy marks as coaches.
     */
    public final void bindCoachInfo(final ChatMessage2 chatMessage, final boolean bindCoachInfo) {
        final TextView coachTextView2 = this.coachTextView;
        final TextView senderTextView2 = this.senderTextView;
        final ImageView coachImageView2 = this.coachImageView;
        if (bindCoachInfo) {
            senderTextView2.setVisibility(View.VISIBLE);
            final ChatParticipants participants = this.coachPolicy;
            final long senderId = chatMessage.senderId;
            final boolean isCoach = participants.isCoach(senderId);
            if (coachTextView2 != null) {
                coachTextView2.setVisibility(isCoach ? View.VISIBLE : View.GONE);
            }
            if (coachImageView2 != null) {
                if (coachTextView2 != null) {
                    // The image copies the label's visibility; without a label it keeps whatever
                    // visibility it had, which is GONE from the constructor unless changed.
                    coachImageView2.setVisibility(coachTextView2.getVisibility());
                }
                // Image clicks are wired for every sender, coach or not.
                coachImageView2.setOnClickListener(new CoachImageClickListener(this, chatMessage));
            }
            if (isCoach) {
                // Only coach names respond to clicks; other senders have their listener cleared,
                // so a recycled row does not keep a coach's action.
                senderTextView2.setOnClickListener(new SenderNameClickListener(this, chatMessage));
            } else {
                senderTextView2.setOnClickListener(null);
            }
            senderTextView2.setText(chatMessage.senderName);
            if (isCoach) {
                // Assumes coachImageView exists whenever a coach is shown, since its context
                // starts the request.
                final kQ0.a builder = new kQ0.a(coachImageView2.getContext());
                // The sender id is formatted into coachImageUrlFormat with Locale.ENGLISH, so
                // number formatting does not follow the device locale.
                builder.c = String.format(Locale.ENGLISH, config.getRecord().coachImageUrlFormat, Long.valueOf(senderId));
                builder.g = ImageTransforms.of(ArrayExtensionsKt.asList(new ImageTransformation[]{new mQ0()}));
                builder.b(R.drawable.coach);
                builder.d(coachImageView2);
                final kQ0 request = builder.a();
                this.imageLoader.enqueue(request);
            }
        } else {
            senderTextView2.setVisibility(View.GONE);
            if (coachTextView2 != null) {
                coachTextView2.setVisibility(View.GONE);
            }
            if (coachImageView2 != null) {
                coachImageView2.setVisibility(View.GONE);
            }
        }
    }
}
