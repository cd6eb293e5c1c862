package unnamed;

import android.view.View;

import com.garvavia.chat.model.ChatUiModel;

public final class ChatVisibilityObserver implements Xx1 {
    public final EK host;
    public final ChatUiModel phone;

    public ChatVisibilityObserver(EK holder, ChatUiModel chatUiModel) {
        this.host = holder;
        this.phone = chatUiModel;
    }

    @Override
    public final void a(Object obj) {
        // The observed value is ignored; the count is read again for this chat id.
        Integer num = (Integer) obj;
        EK holder = this.host;
        int count = holder.u.c.h(this.phone.id);
        View indicator = holder.w;
        if (count == 0) {
            // 4 is INVISIBLE, which keeps the indicator's space in the layout; 0 shows it.
            indicator.setVisibility(4);
        } else {
            indicator.setVisibility(0);
        }
    }
}
