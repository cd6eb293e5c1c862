/*
 * Inflates main_container_fragment and binds its three required children: the navigation host
 * container, the Compose view and the included bottom navigation. The included view is bound in
 * turn through MainBottomNavigationBinding.bind. The root must be a ConstraintLayout, and getRoot
 * hands back that same root for the fragment to use as its view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.garvavia.diga.R;

/** MainContainerFragment's view binding (main_container_fragment). */
public final class MainContainerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView navHostFragment;
    public final ComposeView mainComposeView;
    public final MainBottomNavigationBinding bottomActivityNavigation;

    public MainContainerBinding(ConstraintLayout rootView, FragmentContainerView navHostFragment, ComposeView mainComposeView, MainBottomNavigationBinding bottomActivityNavigation) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.mainComposeView = mainComposeView;
        this.bottomActivityNavigation = bottomActivityNavigation;
    }

    public static MainContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent so that its layout params resolve, but it is not
        // attached here. It is added to parent only when attachToParent is true, and parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.main_container_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is set again before each lookup, so the throw at the end names the first view that
        // was not found. For example, if main_compose_view is absent, id still holds that id when
        // the code reaches the throw.
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (navHostFragment != null) {
            id = R.id.main_compose_view;
            ComposeView mainComposeView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (mainComposeView != null) {
                id = R.id.bottom_activity_navigation;
                View bottomNavigation = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (bottomNavigation != null) {
                    // The include's root is passed to bind, which throws in its own right if
                    // activity_bottom_menu is missing inside it.
                    return new MainContainerBinding((ConstraintLayout) root, navHostFragment, mainComposeView, MainBottomNavigationBinding.bind(bottomNavigation));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
