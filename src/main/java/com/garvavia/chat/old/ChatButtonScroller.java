package com.garvavia.chat.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.garvavia.diga.R;

/**
 * Hidden until setCounterVisible(true) is called.
 */
public class ChatButtonScroller extends TextInputLayout {

    public final TextView messagesCounterView;
    public int unreadCount = 0;

    public ChatButtonScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_in_chat_button_scroller, this, true);
        messagesCounterView = (TextView) findViewById(R.id.in_chat_button_messages_counter);
        setVisibility(GONE);
    }

    public final void setCounterVisible(boolean visible) {

        if (messagesCounterView == null) {
            return;
        }

        setVisibility(visible ? VISIBLE : GONE);
        // The count is written only while visible and positive. Otherwise the counter is set
        // INVISIBLE and keeps its layout space.
        if (visible && unreadCount > 0) {
            messagesCounterView.setText(String.valueOf(unreadCount));
            return;
        }

        messagesCounterView.setVisibility(INVISIBLE);
    }
}
