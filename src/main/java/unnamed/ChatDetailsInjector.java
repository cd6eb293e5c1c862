/*
 * Declares a single method that injects a ChatDetailsFragment.
 */
package unnamed;

import com.garvavia.chatDetails.ui.ChatDetailsFragment;

public interface ChatDetailsInjector {
    void inject(ChatDetailsFragment fragment);
}
