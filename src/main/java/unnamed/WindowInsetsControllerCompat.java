/*
 * Switches the status bar and navigation bar between light and dark icon styles on two paths at
 * once. When a window is set, it changes the legacy system UI visibility flags on the decor view,
 * and it always calls helper classes on the WindowInsetsController. setActive drives the status
 * bar and setExpanded the navigation bar. The window field starts null and must be assigned for
 * the flag path to run.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerCompat extends SingletonPolicy {

    /**
     * Callers set this field; while it is null only the insets controller is updated.
     */
    public Window window;

    public final WindowInsetsController insetsController;

    public WindowInsetsControllerCompat(WindowInsetsController insetsController, ControllerOwner controllerOwner) {
        super(16);
        new StateHolder<>();
        this.insetsController = insetsController;
    }


    @Override
    public final void setActive(boolean active) {
        // OR adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps every other flag; for example, 0x0
        // becomes 0x2000.
        if (active) {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            SystemBarsAppearanceDark.setDarkStatusBarIcons(insetsController);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                // AND with the inverted flag clears only the light status bar bit; for example,
                // 0x2010 becomes 0x10.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            SystemBarsAppearance.setLightStatusBarIcons(insetsController);
        }
    }

    @Override
    public final void setExpanded(boolean expanded) {
        if (expanded) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR adds SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, value 0x10, and leaves the other
                // bits as they are.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            NavigationBarAppearanceDark.setDarkNavigationBarIcons(insetsController);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                // Only the light navigation bar bit is cleared; for example, 0x2010 becomes
                // 0x2000.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            NavigationBarAppearanceLight.setLightNavigationBarIcons(insetsController);
        }
    }

}
