/*
 * On each touch-exploration change, re-reads the enabled accessibility services for all feedback
 * types (-1) into the owner, ignoring the new state.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final androidx.compose.ui.platform.d owner;

   public TouchExplorationListener(androidx.compose.ui.platform.d owner) {
      this.owner = owner;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean it) {
      this.owner.k = this.owner.g_2.getEnabledAccessibilityServiceList(-1);
   }
}
