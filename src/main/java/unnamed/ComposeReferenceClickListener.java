/*
 * Opens the image identified by text in the chat fragment's popup ComposeView and briefly blocks
 * repeat clicks. It builds an ImageDisplayState that loads the image from the API, sets it as the
 * popup content through a ComposableLambdaImpl, then makes the owner's chat image unclickable and
 * posts a ReenableClickTask to run 800 ms later.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.internal.ComposableLambda;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import com.garvavia.chat.ChatFragment;

public final class ComposeReferenceClickListener implements View.OnClickListener {

    public final MessageViewHolder.Binder holder;
    public final String text;
    public final MessageViewHolder owner;

    public ComposeReferenceClickListener(MessageViewHolder.Binder binder, String str, MessageViewHolder owner) {
        this.holder = binder;
        this.text = str;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MessageViewHolder.Binder binder = this.holder;
        // The fragment is reached through the binder's enclosing holder, while the click guard
        // below acts on owner.
        ChatFragment chatFragment = binder.this$0.secondaryFragment;
        String text = this.text;
        ImageDisplayState state = new ImageDisplayState(true, new ImageState.LoadFromApi(text));
        ComposeView popupComposeView = chatFragment.popUpComposeView;
        ComposeLambda5 composable = new ComposeLambda5(0, state);
        popupComposeView.setContent(new ComposableLambdaImpl(1656086398, true, composable));

        MessageViewHolder holder = this.owner;
        // Turning clickable off before posting means taps within the 800 ms window do not reopen
        // the popup.
        holder.chatImageView.setClickable(false);
        ReenableClickTask reenableClick = new ReenableClickTask(0, holder);
        holder.chatImageView.postDelayed(reenableClick, 800L);
    }
}
