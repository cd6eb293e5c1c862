/*
 * Onboarding step fragment for entering height or weight, chosen by logType. It copies the typed
 * value into the shared view model and shows an error when the value is out of range. Each text
 * change replaces the model's selection for valueKey, enables Next while the text is non-empty,
 * and stores the range result in viewModel.firstRun. The hasSelection observer reads firstRun and
 * shows the error only on the visible page. setUserVisibleHint restores a saved value and focus
 * when the page appears, and resets firstRun and hides the keyboard when it leaves.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavia.diga.R;

import java.util.Optional;
import java.util.Set;

public class MeasurementInputFragment extends OnboardingInputStepFragment implements TextWatcher {

    public boolean visible;

    public TextView errorTextView;

    public MeasurementInputFragment() {
        super(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        inputView.getValueField().addTextChangedListener(this);

        errorTextView = view.findViewById(R.id.error_text_view);
        errorTextView.setText(R.string.diga_onboarding_height_error);
        // Each Next (the pager's hasSelection) shows the error while the value is out of range.
        viewModel.hasSelection.observe(getViewLifecycleOwner(), next -> {
            if (next && visible && !viewModel.firstRun) errorTextView.setVisibility(View.VISIBLE);
        });

        inputView.setUnitFunction(0);
        // Weight pages show kg; every other log type shows cm.
        if (logType.equals(OnboardingNamespace.LOG_WEIGHT.name())) {
            inputView.setUnitValue(getString(R.string.kg_label));
        } else {
            inputView.setUnitValue(getString(R.string.cm_label));
        }
        // Next starts enabled; later text changes and visibility changes narrow this to a
        // non-empty value.
        viewModel.setEnabled(true);

        return view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Edits made while the page is hidden are ignored, so an off-screen page never overwrites
        // the shared selection.
        if (!visible) return;
        currentValue = s.toString();
        // Clearing the category first makes the new value replace the earlier one instead of
        // sitting beside it.
        viewModel.clearCategory(valueKey);
        viewModel.addSelection(valueKey, currentValue);
        viewModel.setEnabled(!currentValue.isEmpty());

        boolean b = isInRange(s.toString());

        // firstRun doubles as the in-range flag that the Next observer checks before showing the
        // error.
        viewModel.firstRun = b;
        // The error is only hidden here, once the value is valid or empty; only a Next press shows
        // it.
        if (b || currentValue.isEmpty()) {
            errorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text, unparsable text and any log type other than height or weight all count as out of
     * range. Bounds are inclusive: height 100 to 260 and weight 30 to 300, so 260 passes and 29.9
     * fails.
     */
    public final boolean isInRange(String s) {
        if (s.isEmpty()) return false;
        double value;
        OnboardingNamespace type = OnboardingNamespace.valueOf(logType);
        try {
            value = LongEquality.parseDouble(s);
        } catch (NumberFormatException e) {
            // A parse failure is passed to Ds2.a and counts as out of range.
            Ds2.a(e);
            return false;
        }
        switch (type) {
            case LOG_HEIGHT -> {
                return 100 <= value && 260 >= value;
            }
            case LOG_WEIGHT -> {
                return 30 <= value && 300 >= value;
            }
            default -> {
            }
        }
        return false;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visible gates both afterTextChanged and the error observer.
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            Set<String> strings = this.viewModel.getSelections(valueKey);

            if (strings != null && !strings.isEmpty()) {
                // Only the first stored value is restored.
                Optional<String> value = strings.stream().findFirst();

                if (value.isPresent()) {
                    currentValue = value.get();
                    inputView.setValue(currentValue);
                    inputView.postDelayed(new DeferredRunnable(1, this), 15L);
                }
            }
            // Recomputing from currentValue keeps the Next check correct for a restored value or
            // one left from an earlier visit.
            this.viewModel.firstRun = this.isInRange(currentValue);
            this.viewModel.setEnabled(!currentValue.isEmpty());

            inputView.getValueField().setFocusable(true);
            inputView.getValueField().setFocusableInTouchMode(true);
            inputView.getValueField().postDelayed(new PostedRunnable(1, this), 250L);
        } else if(this.viewModel != null){
            this.viewModel.firstRun = true;
            Updater.hideKeyboard(requireActivity());
        }
    }
}
