/*
 * Copies the system-bar insets into the view's padding and returns CONSUMED, so child views are
 * not handed these insets.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps a measurement screen's layout clear of the system bars: their insets become its padding. */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final BaseMeasurementActivity activity;

    public WindowInsetsListener(BaseMeasurementActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding is replaced rather than added to, so padding set in the layout is overwritten
        // each time insets are applied.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
