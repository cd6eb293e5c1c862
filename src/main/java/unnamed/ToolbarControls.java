/*
 * Contract for a toolbar-like view. It offers queries for menu, icon, logo and expanded-view
 * state, plus setters for the menu with its presenter callback, the icon resource, the window
 * callback and the window title.
 */
package unnamed;

import android.view.Window;

public interface ToolbarControls {
    boolean canShowMenu();
    void collapseView();
    void dismissMenus();
    boolean hasExpandedView();
    boolean hasIcon();
    boolean hasLogo();
    boolean isMenuShowing();
    void setIconResource(int resId);
    void setMenu(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuPresenter.Callback menuCallback);
    void setWindowCallback(Window.Callback windowCallback);
    void setWindowTitle(CharSequence title);
}
