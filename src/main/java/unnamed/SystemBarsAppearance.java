/*
 * Passes 0 as the value with mask 8, clearing those appearance bits; WindowInsetsController leaves
 * bits outside the mask unchanged.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsAppearance {
    public static void setLightStatusBarIcons(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
