/*
 * Reacts to each state emission by choosing a progress style, and on error it also shows a
 * load-error message through the fragment.
 */
package unnamed;

import com.garvavia.diga.R;
import com.garvavia.ui.verifyaccesscode.VerifyAccessKeyExplanationFragment;

public final class SeriesLoadObserver implements Consumer2 {
    public final VerifyAccessKeyExplanationFragment fragment;
    public final ProgressHolder progressHolder;

    public SeriesLoadObserver(VerifyAccessKeyExplanationFragment fragment, ProgressHolder progressHolder) {
        this.fragment = fragment;
        this.progressHolder = progressHolder;
    }

    @Override
    public final void accept(Object obj) {
        StateValue state = (StateValue) obj;
        VerifyAccessKeyExplanationFragment fragment = this.fragment;
        // A loading status shows indeterminate progress. Every other status, including success and
        // error, uses the shadow style.
        ProgressStyle style = state.status instanceof LoadingStatus ? ProgressStyle.WITH_INDETERMINATE_PROGRESS : ProgressStyle.WITH_SHADOW;
        progressHolder.progressStyle.setValue(style);
        // The error check is separate from the style choice, so an error both sets the shadow
        // style and shows the message.
        if (state.status instanceof ErrorStatus) {
            fragment.errorNotifier.show(R.string.diga_selection_load_error);
        }
    }
}
