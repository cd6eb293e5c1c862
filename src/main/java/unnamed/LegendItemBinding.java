/*
 * Holds a layout's views so code can reach them without lookups: a root LinearLayout plus a
 * description text view and an image view, all final fields set once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class LegendItemBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialTextView legendDescription;
    public final ImageView legendImage;

    public LegendItemBinding(LinearLayout rootView, MaterialTextView legendDescription, ImageView legendImage) {
        this.rootView = rootView;
        this.legendDescription = legendDescription;
        this.legendImage = legendImage;
    }

    @Override
    public final LinearLayout getRoot() {
        // Returns rootView, the same LinearLayout passed to the constructor.
        return this.rootView;
    }

    public final LinearLayout rootView;
}
