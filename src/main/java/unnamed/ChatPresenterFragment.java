/*
 * A message view holder that also keeps a FileHelper; its two constructors differ only in whether
 * settings or selectionBinder comes sixth, and that argument order picks the base constructor.
 */
package unnamed;

import android.view.View;

import com.garvavia.chat.ChatFragment;

public final class ChatPresenterFragment extends MessageViewHolder {
	public final FileHelper fileHelper;
	public SettingsState settings;

	public ChatPresenterFragment(View itemView, ChatFragment listener, ChatParticipants participants, ApiEnvironmentResolver apiEnvironmentResolver, FileHelper fileHelper, ChatFragment selectionBinder, SettingsState settings) {
		// This form passes true to the base class and also stores settings here.
		super(itemView, listener, true, participants, apiEnvironmentResolver, settings, selectionBinder);
		this.fileHelper = fileHelper;
		this.settings = settings;
	}

	public ChatPresenterFragment(View itemView, ChatFragment listener, ChatParticipants participants, ApiEnvironmentResolver apiEnvironmentResolver, FileHelper fileHelper, SettingsState settings, ChatFragment selectionBinder) {
		// This form leaves the settings field null.
		super(itemView, listener, participants, apiEnvironmentResolver, settings, selectionBinder);
		this.fileHelper = fileHelper;
	}
}
