package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * Implementations get the view and its insets and return the oF2 value to use instead.
     */
    oF2 onApplyWindowInsets(View view, oF2 insets);
}
