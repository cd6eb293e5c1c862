/*
 * Builds a WindowInsetsAnimation.Bounds from two insets, using the first as the lower bound and
 * the second as the upper bound.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class WindowInsetsBoundsFactory {

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets startBounds) {
        return new WindowInsetsAnimation.Bounds(insets, startBounds);
    }
}
