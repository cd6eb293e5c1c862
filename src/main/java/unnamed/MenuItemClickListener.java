/*
 * A click listener that sends one pre-built PopupMenuItem to a window callback. The constructor
 * creates the item once from wrapper.a's context and the title in wrapper.h, and every click
 * reuses it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class MenuItemClickListener implements View.OnClickListener {
	public final PopupMenuItem menuItem;
	public final androidx.appcompat.widget.d popup;

    public MenuItemClickListener(androidx.appcompat.widget.d wrapper) {
        this.popup = wrapper;
        Context context = wrapper.a.getContext();
        CharSequence title = wrapper.h;
        PopupMenuItem menuItem = new PopupMenuItem();
        // Both modifier fields are 4096, there is no icon tint or tint mode, and flags is 16.
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = title;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.widget.d wrapper = this.popup;
        Window.Callback callback = wrapper.k;
        // Dispatch happens with feature id 0, and only when wrapper.k is non-null and wrapper.l is
        // true. Otherwise the click does nothing.
        if (callback != null && wrapper.l) {
            callback.onMenuItemSelected(0, this.menuItem);
        }
    }
}
