/*
 * ImageButton that remembers the visibility requested through setVisibility, separately from
 * visibility changes made internally. setVisibilityInternal always applies the value to the view
 * but records it only when the flag is true. This way getUserSetVisibility keeps reporting the
 * last public request after an internal hide or show.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressLint({"AppCompatCustomView"})
public class VisibilityImageButton extends ImageButton {
    public VisibilityImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The record starts from whatever visibility the view has once the superclass constructor
        // has applied its attributes.
        this.userVisibility = VisibilityImageButton.this.getVisibility();
    }

    public final void setVisibilityInternal(int i, boolean z) {
        VisibilityImageButton.super.setVisibility(i);
        if (z) {
            this.userVisibility = i;
        }
    }

    @Override
    public void setVisibility(int i) {
        setVisibilityInternal(i, true);
    }

    public final int getUserSetVisibility() {
        return this.userVisibility;
    }

    public int userVisibility;
}
