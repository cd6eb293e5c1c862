/*
 * Declares one callback that receives a SupportAndFeedbackFragment to bind it.
 */
package unnamed;

import com.garvavia.ui.settingsUi.supportAndFeedback.SupportAndFeedbackFragment;

public interface SupportFragmentVisitor {
    void bindSupportFragment(SupportAndFeedbackFragment supportAndFeedbackFragment);
}
