/*
 * Applies window insets to a bottom sheet view. It stores the top system inset on the behavior,
 * then rebuilds bottom, left and right padding from the saved initial padding where the behavior's
 * flags ask for it. It sets the left, right and top margins, stores the gesture inset when
 * enabled, and finally asks the behavior to recompute through J().
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements mC2.b {
    public final BottomSheetBehavior behavior;
    public final boolean handleGestureInsets;

    public BottomSheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean handleGestureInsets) {
        this.behavior = bottomSheetBehavior;
        this.handleGestureInsets = handleGestureInsets;
    }

    @Override
    public final oF2 a(View view, oF2 windowInsetsCompat, mC2.c paddingState) {
        oF2.i windowInsetsImpl = windowInsetsCompat.a;
        DS0 systemInsets = windowInsetsImpl.f(7);
        DS0 gestureInsets = windowInsetsImpl.f(32);
        int topInset = systemInsets.b;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        bottomSheetBehavior.w = topInset;
        // paddingState holds the view's initial padding. In right-to-left layouts its a and c
        // values swap sides, so each padding starts from the mirrored edge.
        boolean isRtl = mC2.c(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = windowInsetsCompat.a();
            // Padding is built from the saved initial bottom padding, not the current padding, so
            // repeated inset dispatches do not add up. For example, 16 initial plus 48 stored in v
            // gives 64 every time.
            paddingBottom = paddingState.d + bottomSheetBehavior.v;
        }
        if (bottomSheetBehavior.p) {
            paddingLeft = (isRtl ? paddingState.c : paddingState.a) + systemInsets.a;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? paddingState.a : paddingState.c) + systemInsets.c;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != systemInsets.a) {
            marginLayoutParams.leftMargin = systemInsets.a;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != systemInsets.c) {
            marginLayoutParams.rightMargin = systemInsets.c;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemInsets.b) {
            marginLayoutParams.topMargin = systemInsets.b;
            marginsChanged = true;
        }
        // setLayoutParams runs only when some margin actually changed, which avoids a layout
        // request on every inset dispatch.
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.handleGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.d;
        }
        // J() is called only when the bottom inset or the gesture inset may have changed the
        // values the behavior stored.
        if (bottomSheetBehavior.o || this.handleGestureInsets) {
            bottomSheetBehavior.J();
        }
        // Returns the insets exactly as received, without consuming any.
        return windowInsetsCompat;
    }
}
