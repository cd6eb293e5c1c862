/*
 * Onboarding step that shows either a weight entry with a unit picker or a free-text "other
 * reasons" field, depending on which option text the inherited namespace contains. onCreateView
 * picks the mode, restores the unit and saved value from the view model, and registers this
 * fragment as text watcher and click listener. The text callbacks then copy the focused field's
 * text into currentValue, secondaryValue or otherReasonsText and show range errors. onClick
 * overlays a Compose unit picker on the activity's content view. onResume and onPause toggle
 * focusability of the inputs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.garvavia.custom.MeasurementInputLayout;
import com.garvavia.diga.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class WeightLogFragment
        extends OnboardingInputStepFragment
        implements TextWatcher,
        View.OnClickListener {

    /**
     * Picker order lb, kg, st; it is only filled on the weight path of onCreateView, and onClick
     * reads it.
     */
    public String[] unitOptions;
    /**
     * Unit in effect; it is also stored in the view model under the unit key, so a recreated view
     * reads it back.
     */
    public String selectedUnit;

    public BodyMetricsSource profileProvider;
    public LocaleProvider localeProvider;
    public PreferencesRepository settingsStore;

    /**
     * Used only to warn when the reasons text reaches its length limit.
     */
    public ToastPresenter toaster;

    /**
     * Set only in reasons mode and null otherwise, which onPause, onResume and afterTextChanged
     * check before use.
     */
    public EditText otherReasonsInput;
    /**
     * Reasons text last typed while that field had focus; it is reset to empty on every onCreate.
     */
    public String otherReasonsText;
    /**
     * Text of the second measurement field as last typed while focused; that field is shown only
     * for the stone unit.
     */
    public String secondaryValue = "";

    public WeightLogFragment() {
        super(1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        otherReasonsText = "";
        viewModel.hasSelection.observe(this, new AnswerObserver(0, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inputView = super.onCreateView(layoutInflater, viewGroup, bundle);
        String text_wt = OnboardingOption.LOG_YOUR_WEIGHT.getText();

        // Weight mode. contains() is used, so any namespace that includes the option text matches.
        if (namespace.contains(text_wt)) {
            inputView.findViewById(R.id.onboarding_other_reasons_text_input_layout).setVisibility(View.GONE);
            inputView.findViewById(R.id.weight_log_layout).setVisibility(View.VISIBLE);

            // This runs with valueKey as it stood before this call; valueKey is replaced by the
            // weight key further down.
            viewModel.ensureCategory(valueKey);

            firstMeasurementInput.getUnitSelector().setOnClickListener(this);
            secondMeasurementInput.getUnitSelector().setOnClickListener(this);

            // Key for the stored unit; for namespace "a" and unit field text "b" it is "a.b".
            String unitKey = namespace + "." + WeightField.UNIT.getText();

            // A stored unit takes precedence over the profile's preferred unit. Only the first
            // element of the stored set is used, so the set must be non-empty, or get(0) throws.
            if (viewModel.getSelections(unitKey) != null) {
                Set<String> storedUnits = viewModel.getSelections(unitKey);
                ArrayList<String> unitList = new ArrayList<>(storedUnits);
                selectedUnit = unitList.get(0);
            } else {
                selectedUnit = profileProvider.getPreferredUnit().getLabel();
            }

            // Clearing then re-adding leaves exactly one unit stored under the key.
            viewModel.clearCategory(unitKey);
            viewModel.addSelection(unitKey, selectedUnit);


            // The second field is shown only for stone; for other units its visibility stays as
            // the layout set it.
            if (selectedUnit.equals(MeasurementUnit.ST.getValue()))
                secondMeasurementInput.setVisibility(View.VISIBLE);


            firstMeasurementInput.setUnitValue(selectedUnit);
            // This order fixes the picker's item indices, which onClick matches against
            // selectedUnit.
            unitOptions = new String[]{MeasurementUnit.LB.getValue(), MeasurementUnit.KG.getValue(), MeasurementUnit.ST.getValue()};

            // Both value fields report to this fragment, and the focus checks in the text
            // callbacks tell them apart.
            firstMeasurementInput.getValueField().addTextChangedListener(this);
            secondMeasurementInput.getValueField().addTextChangedListener(this);

            valueKey = namespace + "." + WeightField.WEIGHT.getText();
            Set<String> weightValues = viewModel.getSelections(valueKey);
            // A value is restored only if one is stored and it parses to a nonzero number. A null
            // or 0.0 value leaves the fields empty, and a non-numeric value makes parseDouble
            // throw NumberFormatException.
            if (weightValues != null && !weightValues.isEmpty()) {
                String storedWeight = viewModel.getSelections(valueKey).iterator().next();

                if (storedWeight == null || Double.parseDouble(storedWeight) == 0.0) {
                    return inputView;
                }

                // For lb and kg the stored value is shown as-is, and the method returns just
                // below.
                firstMeasurementInput.setValue(storedWeight);

                String stoneUnit = MeasurementUnit.ST.getValue();
                boolean isStone = selectedUnit.equals(stoneUnit);
                if (!isStone) {
                    return inputView;
                }

                if (StringsKt.isBlank(storedWeight)) {
                    throw new NumberFormatException("A blank string is not a valid number");
                }
                BigDecimal weight = new BigDecimal(storedWeight);
                // Rounds half-up to two decimals before splitting; for example, 150.505 becomes
                // 150.51.
                weight = weight.setScale(2, BigDecimal.ROUND_HALF_UP);
                // Split the value into whole multiples of 14 and the remainder for the two fields
                int totalValue = weight.intValue();
                int stones = totalValue / 14;

                Object[] stonesArgs = new Object[1];

                // For example, with a stored value of 150.5: intValue gives 150, stones is 10, and
                // the remainder is 150.50 - 140 = 10.5.
                double remainder = weight.doubleValue() - (double) (stones * 14);

                Object[] remainderArgs = new Object[1];

                String stonesFormat = "";
                Locale locale = localeProvider.locale();

                stonesArgs[0] = stones;
                // The first field is overwritten with the stones part, replacing the total set
                // above; the remainder goes to the second field.
                firstMeasurementInput.setValue(String.format(locale, stonesFormat, stonesArgs));

                String remainderFormat = "";
                remainderArgs[0] = remainder;
                secondMeasurementInput.setValue(String.format(locale, remainderFormat, remainderArgs));

            } else {
                return inputView;
            }
        } else {

            // Neither option matched, so the inherited view is returned as it is.
            if (!namespace.contains(OnboardingOption.OTHER_REASONS.getText())) {
                return inputView;
            } else {
                {
                    inputView.findViewById(R.id.onboarding_other_reasons_text_input_layout).setVisibility(View.VISIBLE);
                    inputView.findViewById(R.id.weight_log_layout).setVisibility(View.GONE);

                    // In reasons mode the namespace itself is the key that holds the reasons text.
                    viewModel.ensureCategory(namespace);

                    EditText reasonsInput = (EditText) inputView.findViewById(R.id.onboarding_other_reasons_value);
                    otherReasonsInput = reasonsInput;

                    reasonsInput.addTextChangedListener(this);

                    // Restore is skipped when the valueKey set is empty; otherwise the first entry
                    // of the namespace set is shown.
                    if (viewModel.getSelections(valueKey).isEmpty()) {
                        return inputView;
                    }

                    Set<String> matchingValuesSet = viewModel.getSelections(namespace);
                    Iterator iter = matchingValuesSet.iterator();
                    // With several stored entries, the one shown depends on the set's iteration
                    // order.
                    String nxtVal = (String) iter.next();
                    otherReasonsInput.setText(nxtVal);
                    return inputView;
                }
            }
        }
        return inputView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The reasons field is made non-focusable on pause, and onResume re-enables touch-mode
        // focus for it.
        View view = this.otherReasonsInput;
        if (view == null) {
            return;
        }
        view.setFocusable(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View reasonsView = this.otherReasonsInput;
        if (reasonsView != null) {
            reasonsView.setFocusableInTouchMode(true);
        }

        // firstMeasurementInput is used without a null check, so it must be set here even in
        // reasons mode.
        MeasurementInputLayout input = this.firstMeasurementInput;

        EditText valueField = input.getValueField();
        valueField.setFocusable(true);

        input = this.firstMeasurementInput;

        valueField = input.getValueField();
        valueField.setFocusableInTouchMode(true);

        valueField = this.firstMeasurementInput.getValueField();
        // After 250 ms, a PostedRunnable of kind 1 runs with this fragment on the value field's
        // handler.
        valueField.postDelayed(new PostedRunnable(1, this), 250L);
    }


    /**
     * All watched fields share this callback, so whichever field has focus decides which state
     * variable gets the text; edits made while no watched field has focus are not recorded.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        boolean focused;
        if (this.firstMeasurementInput != null) {
            focused = false;
            EditText primaryField = this.firstMeasurementInput.getValueField();
            String valueStr = editable.toString();
            if (primaryField.hasFocus()) {
                focused = true;
            }

            if (focused) {
                currentValue = valueStr;
            }
        }

        if (this.secondMeasurementInput != null) {
            focused = false;
            EditText secondaryField = this.secondMeasurementInput.getValueField();
            String valueStr = editable.toString();
            if (secondaryField.hasFocus()) {
                focused = true;
            }

            if (focused) {
                secondaryValue = valueStr;
            }
        }

        if (this.otherReasonsInput != null) {
            focused = false;
            EditText reasonsField = this.otherReasonsInput;
            String valueStr = editable.toString();
            if (reasonsField.hasFocus()) {
                focused = true;
            }

            if (focused) {
                // At exactly 254 characters, a toast is shown and the text is not saved, so
                // otherReasonsText keeps its previous value; any other length is saved.
                int lengthMax = 254;
                if (editable.length() == lengthMax) {
                    int messageRes = R.string.toast_text_max_length;
                    toaster.showInfoRes(messageRes);
                    return;
                }

                otherReasonsText = valueStr;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onClick(View view) {
        // Only the unit selector text view opens the picker, and both measurement inputs send
        // their clicks here.
        if (view.getId() == R.id.unit_selector_textView) {
            int resId = android.R.id.content;
            ViewGroup vg = (ViewGroup) this.requireActivity().findViewById(resId);

            int res_id = R.string.weight_unit;

            String title = this.getString(res_id);
            List<String> items = Arrays.asList(unitOptions);
            // This is -1 if selectedUnit is not one of the three options.
            int selectedIndex = Arrays.asList(unitOptions).indexOf(selectedUnit);
            UnitPickedAction primaryCallback = new UnitPickedAction(this);
            // The second callback does nothing and returns Unit.
            Function0<Unit> secondaryCallback = () -> Unit.INSTANCE;
            Intrinsics.checkNotNullParameter(vg, "<this>");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(items, "items");

            Context ctx = vg.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
            ComposeView pickerView = new ComposeView(ctx, null, 6);
            int contentKey = 50249083;
            UnitPickerContent composeContent = new UnitPickerContent(title, items, selectedIndex, pickerView,
                    primaryCallback, secondaryCallback);

            // UnitPickerContent also receives pickerView itself, and the view is appended as the
            // last child of the activity's content root.
            pickerView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(contentKey, true, composeContent));
            vg.addView(pickerView);
        }
    }

    /**
     * Validation starts at four characters. For example, "12.5" (4 characters) is checked with
     * isValidValue and shows the out-of-bound error if invalid, while "125" only clears any error.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        if (firstMeasurementInput != null) {
            boolean primaryFocused = false;

            EditText primaryField = firstMeasurementInput.getValueField();
            if (primaryField.hasFocus()) {
                primaryFocused = true;
            }

            if (primaryFocused) {
                String text = charSequence.toString();
                int length = text.length();
                if (length < 4) {
                    firstMeasurementInput.valueTextInputLayout.setErrorEnabled(false);
                    firstMeasurementInput.errorLabel.setVisibility(View.GONE);
                    firstMeasurementInput.errorLabel.setText("");
                } else {
                    boolean valid = MeasurementInputLayout.isValidValue(text);
                    if (!valid) {
                        MeasurementInputLayout input = firstMeasurementInput;
                        int messageRes = R.string.enter_weight_screen_error_out_of_bound;
                        String message = requireContext().getString(messageRes);
                        input.showError(message);
                    }
                }
            }
        }

        // The second field follows the same rules and shows the same error message.
        if (secondMeasurementInput != null) {
            boolean secondaryFocused = false;
            EditText secondaryField = secondMeasurementInput.getValueField();
            if (secondaryField.hasFocus()) {
                secondaryFocused = true;
            }

            if (secondaryFocused) {
                String text = charSequence.toString();
                int length = text.length();
                if (length < 4) {
                    secondMeasurementInput.valueTextInputLayout.setErrorEnabled(false);
                    secondMeasurementInput.errorLabel.setVisibility(View.GONE);
                    secondMeasurementInput.errorLabel.setText("");
                } else {
                    boolean valid = MeasurementInputLayout.isValidValue(text);
                    if (!valid) {
                        MeasurementInputLayout input = secondMeasurementInput;
                        int messageRes = R.string.enter_weight_screen_error_out_of_bound;
                        String message = requireContext().getString(messageRes);
                        input.showError(message);
                    }
                }
            }
        }
    }
}
