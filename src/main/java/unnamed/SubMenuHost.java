/*
 * Combines ak2 with Android's SubMenu and declares no members of its own.
 */
package unnamed;

import android.view.SubMenu;

public interface SubMenuHost extends ak2, SubMenu {
}
