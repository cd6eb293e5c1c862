/*
 * On click, asks the holder's host to scroll to the message id from the quoted reference captured
 * at construction.
 */
package unnamed;

import android.view.View;

import com.garvavia.chat.model.QuotedMessageReference;

public final class QuotedMessageClickListener implements View.OnClickListener {
    public final QuotedMessageHolder holder;
    public final QuotedMessageReference reference;

    public QuotedMessageClickListener(QuotedMessageHolder quotedMessageHolder, QuotedMessageReference quotedMessageReference) {
        this.holder = quotedMessageHolder;
        this.reference = quotedMessageReference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.host.scrollToMessage(this.reference.messageId);
    }
}
