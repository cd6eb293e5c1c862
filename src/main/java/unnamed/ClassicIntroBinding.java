/*
 * Gives typed access to the classic intro layout's pager, tab indicator and start button. inflate
 * builds the layout without a parent, then looks up the three children one after another. It
 * returns a binding only when all three exist, and otherwise throws. getRoot returns the root as a
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.garvavia.diga.R;

public final class ClassicIntroBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager pager;
    public final TabLayout viewPagerIndicator;
    public final Button startButton;

    public ClassicIntroBinding(LinearLayout rootView, ViewPager pager, TabLayout viewPagerIndicator, Button startButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.viewPagerIndicator = viewPagerIndicator;
        this.startButton = startButton;
    }

    public static ClassicIntroBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.classic_intro_fragment, null, false);
        // id always holds the view being looked up, so the exception names the first one missing;
        // for example, with the pager found and the indicator absent, it names
        // view_pager_indicator.
        int id = R.id.pager;
        ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (pager != null) {
            id = R.id.view_pager_indicator;
            TabLayout viewPagerIndicator = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (viewPagerIndicator != null) {
                id = R.id.start_button;
                Button startButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (startButton != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new ClassicIntroBinding((LinearLayout) root, pager, viewPagerIndicator, startButton);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
