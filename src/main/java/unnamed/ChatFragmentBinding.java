/*
 * Holds the views of chat_fragment: the caller supplies the ConstraintLayout root and the binding
 * of the included compose form, and getRoot returns that root as given.
 */
package unnamed;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of chat_fragment: its root and the included compose form. */
public final class ChatFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ComposeMessageBinding composeMessage;

    public ChatFragmentBinding(ConstraintLayout rootView, ComposeMessageBinding composeMessage) {
        this.rootView = rootView;
        this.composeMessage = composeMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
