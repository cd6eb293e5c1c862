package unnamed;

import android.view.View;

import com.garvavia.chat.model.ChatUiModel;

public final class ChatVisibilityObserver implements androidx.lifecycle.Observer {
    public final ChatItemViewHolder host;
    public final ChatUiModel phone;

    public ChatVisibilityObserver(ChatItemViewHolder holder, ChatUiModel chatUiModel) {
        this.host = holder;
        this.phone = chatUiModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value is ignored; the count is read again for this chat id.
        Integer num = (Integer) obj;
        ChatItemViewHolder holder = this.host;
        int count = holder.counterHolder.dataSource.getUnreadCount(this.phone.getId());
        View indicator = holder.unreadIndicator;
        if (count == 0) {
            // INVISIBLE keeps the indicator's space in the layout.
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }
}
