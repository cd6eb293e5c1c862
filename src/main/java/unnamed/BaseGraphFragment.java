package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

/**
 * The graph base under the names the fluids graph is written against: MeasurementGraphFragment's
 * stub handed over as viewStub before initViews runs, and the view inflated from it (rootView) the
 * content that the empty, loading and content states switch.
 */
public abstract class BaseGraphFragment extends MeasurementGraphFragment {

    public ViewStub viewStub;

    public View rootView;

    /** Inflates the graph's layout into viewStub, keeps it as rootView and fills it. */
    public abstract void initViews(ViewGroup parent);

    @Override
    public final void setupContent(ViewGroup container) {
        this.viewStub = getViewStub();
        initViews(container);
        setContentView(this.rootView);
    }

    /** The empty state's picture and texts; until a state is chosen the graph shows its loading state. */
    public final void setEmptyState(int imageDrawable, int title, int description) {
        setContentView(this.rootView);
        setEmptyStateContent(imageDrawable, title, description);
    }

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public final String getStringResource(int resId) {
        return getString(resId);
    }
}
