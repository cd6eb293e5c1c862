/*
 * Holds a FloatingActionButton as a plain View, with an animating flag that starts false and an
 * int pending state that starts at 0.
 */
package unnamed;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabHelper {
    public final View view;
    public boolean animating = false;
    public int pendingState = 0;

    public FabHelper(FloatingActionButton floatingActionButton) {
        this.view = floatingActionButton;
    }
}
