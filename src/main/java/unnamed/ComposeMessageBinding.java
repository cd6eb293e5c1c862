/*
 * Pairs two views of one inflated layout. getRoot hands back the LinearLayout given as root, and
 * the message's TextInputLayout sits beside it in a public final field. Both views are fixed at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the chat's compose form (compose_chat_message_view in chat_fragment). */
public final class ComposeMessageBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout messageInputLayout;

    public ComposeMessageBinding(LinearLayout rootView, TextInputLayout messageInputLayout) {
        this.rootView = rootView;
        this.messageInputLayout = messageInputLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
