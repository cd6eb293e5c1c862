/*
 * Lets a caller receive the GoogleFitFragment instance once it is ready.
 */
package unnamed;

import com.garvavia.google_fit.ui.GoogleFitFragment;

public interface GoogleFitCallback {
    void onFragmentReady(GoogleFitFragment fragment);
}
