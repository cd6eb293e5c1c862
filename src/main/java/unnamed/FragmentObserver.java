/*
 * Reacts to an observed value in one of two ways, chosen by the integer given at construction.
 * With 0 the value is a show flag for a ToggleViewFragment; with any other number it is a
 * ViewEffect for an ErrorReportingFragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvavia.diga.R;

public final class FragmentObserver
    implements ValueObserver {

    public final int charSource;
    public final Fragment widthUnit;

    public FragmentObserver(int value, Fragment handler) {
        this.charSource = value;
        this.widthUnit = handler;
    }

    @Override
    public final void onChanged(Object event) {
        // The casts below follow this selector, so the Fragment passed in must be the type used by
        // the chosen branch, or a ClassCastException follows.
        switch (this.charSource) {
            case 0:
                Boolean shouldShow = (Boolean) event;
                ToggleViewFragment fragment = (ToggleViewFragment) this.widthUnit;
                // All three conditions must hold. A false flag, a disabled fragment or a checked
                // target that isHandled reports as true each leave the view as it was and showView
                // untouched.
                if (shouldShow.booleanValue() && fragment.viewEnabled) {
                    boolean handled = fragment.isHandled(fragment.checkedTarget);
                    if (!handled) {
                        View view = fragment.hiddenView;
                        view.setVisibility(View.VISIBLE);
                        ToggleViewModel state = fragment.viewModel;
                        state.showView.update(false);
                    }
                }
                return;
            default:
                ViewEffect viewEffect = (ViewEffect) event;
                ErrorReportingFragment activity = (ErrorReportingFragment) this.widthUnit;
                if (viewEffect instanceof ViewEffect.Failure) {
                    MessageDisplay handler = activity.preferences;
                    ((ViewEffect.Failure) viewEffect).getClass();
                    handler.show(R.string.error_generic_message);
                }
        }
    }
}
