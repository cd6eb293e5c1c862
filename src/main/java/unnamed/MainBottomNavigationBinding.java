/*
 * Binds the bottom navigation layout to its one required child, the BottomNavigationView with id
 * activity_bottom_menu, under a root that must be a FrameLayout. It has no inflate method: bind
 * takes a view that is already inflated, such as the included view that
 * MainContainerBinding.inflate finds and passes in.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvavia.diga.R;

/** The main screen's bottom navigation (main_bottom_navigation, included by main_container_fragment). */
public final class MainBottomNavigationBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final BottomNavigationView activityBottomMenu;

    public MainBottomNavigationBinding(FrameLayout rootView, BottomNavigationView activityBottomMenu) {
        this.rootView = rootView;
        this.activityBottomMenu = activityBottomMenu;
    }

    public static MainBottomNavigationBinding bind(View root) {
        int id = R.id.activity_bottom_menu;
        BottomNavigationView activityBottomMenu = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (activityBottomMenu != null) {
            return new MainBottomNavigationBinding((FrameLayout) root, activityBottomMenu);
        }
        // A missing child fails at bind time, and the message names the resource that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }
}
