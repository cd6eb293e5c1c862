/*
 * Wraps an inflated chat_details_fragment layout: inflate creates the views and hands their
 * FrameLayout root to the constructor, which looks up each child view once by id so callers read
 * them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.garvavia.diga.R;

/** View binding of chat_details_fragment: the loading and content views, the title and the three switches. */
public final class ChatDetailsFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar loadingView;
    public final LinearLayout contentView;
    public final TextView chatDetailsTitle;
    public final SwitchCompat directMessagesSwitch;
    public final SwitchCompat coachMessagesSwitch;
    public final SwitchCompat otherParticipantsSwitch;

    /**
     * Private, so a binding comes only from inflate; findViewById returns null for an id the
     * layout lacks, and that field then stays null instead of failing here.
     */
    private ChatDetailsFragmentBinding(FrameLayout rootView) {
        this.rootView = rootView;
        loadingView = rootView.findViewById(R.id.loadingView);
        contentView = rootView.findViewById(R.id.contentView);
        chatDetailsTitle = rootView.findViewById(R.id.chatDetailsTitle);
        directMessagesSwitch = rootView.findViewById(R.id.directMessagesSwitch);
        coachMessagesSwitch = rootView.findViewById(R.id.coachMessagesSwitch);
        otherParticipantsSwitch = rootView.findViewById(R.id.otherParticipantsSwitch);
    }

    public static ChatDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the layout's root to be a FrameLayout; with attachToParent true,
        // LayoutInflater returns the parent instead, which then must be a FrameLayout.
        return new ChatDetailsFragmentBinding((FrameLayout) inflater.inflate(R.layout.chat_details_fragment, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
