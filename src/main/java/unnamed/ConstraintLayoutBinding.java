/*
 * Groups a ConstraintLayout root with its contents view so callers can reach both, and reports the
 * layout as the binding's root view.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBinding implements BindingRoot {

    public final ConstraintLayout rootLayout;

    public final ContentsView contents;

    public ConstraintLayoutBinding(
            ConstraintLayout rootLayout,
            ContentsView contents
    ) {
        this.rootLayout = rootLayout;
        this.contents = contents;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
