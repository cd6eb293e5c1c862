/*
 * Reset behavior for an end icon: reset clears the layout's B field, removes the long-click
 * listener from its CheckableImageButton t, then passes that button and a null listener to
 * IconViews.refreshClickable.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconResetAction extends EndIconBehavior {
    public EndIconResetAction(com.google.android.material.textfield.a layout) {
        super(layout);
    }

    @Override
    public final void reset() {
        com.google.android.material.textfield.a layout = this.endLayout;
        layout.B = null;
        CheckableImageButton checkableImageButton = layout.t;
        checkableImageButton.setOnLongClickListener(null);
        IconViews.refreshClickable(checkableImageButton, null);
    }
}
