/*
 * Lets a view consume system window insets given as a Rect. The part the view consumes goes to
 * outInsets, and the input Rect is overwritten in place with what remains.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsUtils {

  public static void applyInsets(View view, Rect systemWindowInsets, Rect outInsets) {
    WindowInsets windowInsets =
        new WindowInsets.Builder()
            .setSystemWindowInsets(Insets.of(systemWindowInsets))
            .build();

    Insets insets = view.computeSystemWindowInsets(windowInsets, outInsets).getSystemWindowInsets();
    systemWindowInsets.set(insets.left, insets.top, insets.right, insets.bottom);
  }
}
