/*
 * Helpers that build ripple colours from a base ColorStateList by doubling each picked colour's
 * alpha, capped at 255, and that turn a null list into transparent.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;
import androidx.core.graphics.ColorUtils;

public final class ColorStateLists {
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};

    public static ColorStateList createRippleColors(ColorStateList colorStateList) {
        // A ColorStateList returns the first matching set, so the selected state gets the
        // selected+pressed colour, focused gets the focused colour, and every other state gets the
        // pressed colour.
        return new ColorStateList(new int[][]{SELECTED_STATE_SET, FOCUSED_STATE_SET, StateSet.NOTHING}, new int[]{doubledAlphaColor(colorStateList, SELECTED_PRESSED_STATE_SET), doubledAlphaColor(colorStateList, FOCUSED_STATE_SET), doubledAlphaColor(colorStateList, PRESSED_STATE_SET)});
    }

    public static int doubledAlphaColor(ColorStateList colorStateList, int[] iArr) {
        int colorForState = colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        // Example: alpha 64 becomes 128, while alpha 200 is capped at 255. A null list gives
        // colour 0 whatever the alpha.
        return ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }

    public static ColorStateList orTransparent(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(0);
    }
}
