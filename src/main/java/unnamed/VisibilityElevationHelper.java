/*
 * Constraint helper that can pass its own visibility and elevation on to the views it references.
 * h scans the given attributes and sets one flag for each of the two indices it matches. Each time
 * the helper is attached under a ConstraintLayout, every referenced view found by id takes the
 * helper's visibility, its elevation, or both. Both setters call d() after the base setter.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityElevationHelper extends androidx.constraintlayout.widget.b {
    public boolean applyElevation;
    public boolean applyVisibility;

    public VisibilityElevationHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void f(ConstraintLayout layout) {
        e(layout);
    }

    /**
     * Does nothing here.
     */
    public void applyReferencedView(LayoutWidget widget, int first, int second) {}

    @Override
    public void h(AttributeSet attributeSet) {
        super.h(attributeSet);
        // With no attributes, both flags keep their current values.
        if (attributeSet != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.constraintLayout);
            int indexCount = array.getIndexCount();

            for (int index = 0; index < indexCount; ++index) {
                int attr = array.getIndex(index);
                // Only indices 6 and 22 are matched, as they stand; any other attribute is
                // ignored.
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }

            // Recycled after the loop, since a TypedArray must not be read once it has been
            // returned.
            array.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With neither flag set, attaching the helper leaves the referenced views untouched.
        if (applyVisibility || applyElevation) {
            ViewParent parent = this.getParent();
            // A parent that is not a ConstraintLayout means the views are not looked up at all.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = this.getVisibility();
                float elevation = this.getElevation();

                for (int index = 0; index < d; ++index) {
                    int id = a[index];
                    View view = layout.a_4.get(id);
                    // Ids with no matching view in the parent are skipped.
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        // The elevation is added rather than set, so a helper with elevation 4
                        // over a view at translation Z 2 gives 6, and a second attach gives 10;
                        // zero or negative elevation adds nothing.
                        if (applyElevation && elevation > 0.0F) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        d();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        d();
    }
}
