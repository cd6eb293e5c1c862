/*
 * View binding for the intro layout. inflate builds the layout, looks up its pager, tab indicator
 * and two buttons, and returns a binding that holds them as final fields. The root is inflated
 * without a parent, so the caller must attach getRoot() itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.garvavia.diga.R;

public final class DtxIntroBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager pager;
    public final TabLayout viewPagerIndicator;
    public final Button signUpButton;
    public final Button loginViaEmailButton;

    public DtxIntroBinding(LinearLayout rootView, ViewPager pager, TabLayout viewPagerIndicator, Button signUpButton, Button loginViaEmailButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.viewPagerIndicator = viewPagerIndicator;
        this.signUpButton = signUpButton;
        this.loginViaEmailButton = loginViaEmailButton;
    }

    public static DtxIntroBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied until some parent adds
        // the view.
        View root = inflater.inflate(R.layout.dtx_intro_fragment, null, false);
        // id is set before each lookup, so when one fails the thrown message names the view that
        // was missing.
        int id = R.id.pager;
        ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (pager != null) {
            id = R.id.view_pager_indicator;
            TabLayout viewPagerIndicator = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (viewPagerIndicator != null) {
                id = R.id.sign_up_button;
                Button signUpButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (signUpButton != null) {
                    id = R.id.login_via_email_button;
                    Button loginViaEmailButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (loginViaEmailButton != null) {
                        // This cast holds only while the layout's root is a LinearLayout;
                        // otherwise it throws ClassCastException.
                        return new DtxIntroBinding((LinearLayout) root, pager, viewPagerIndicator, signUpButton, loginViaEmailButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
