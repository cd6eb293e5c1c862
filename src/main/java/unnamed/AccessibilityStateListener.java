/*
 * Keeps the owner's stored list of enabled accessibility services in step with the system, and
 * stores an empty list while accessibility is off.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final androidx.compose.ui.platform.d owner;

    public AccessibilityStateListener(androidx.compose.ui.platform.d delegate) {
        this.owner = delegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        androidx.compose.ui.platform.d delegate = this.owner;
        // A mask of -1 sets every feedback-type bit, so services of all feedback kinds are listed.
        delegate.k = enabled ? delegate.g_2.getEnabledAccessibilityServiceList(-1) : EmptyListValue.INSTANCE;
    }
}
