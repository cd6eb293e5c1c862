/*
 * View action that, on click, hands its stored state to the BottomSheetBehavior through the
 * behavior's C method and returns true to report the click as handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseClickListener implements ViewAction {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetCollapseClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean onClick(View view) {
        this.behavior.C(this.state);
        return true;
    }
}
