package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public class WeightLogFragment
        extends OnboardingQuestionFragment
        implements TextWatcher,
        View.OnClickListener {

    public String[] unitOptions;
    public String selectedUnit;

    public BodyMetricsSource profileProvider;
    public LocaleProvider localeProvider;
    public PreferencesRepository settingsStore;

    public ToastPresenter toaster;

    public EditText otherReasonsInput;
    public String otherReasonsText;

    public WeightLogFragment() {
        super(1);
    }

    @Override
    public final void L(Bundle bundle) {
        super.L(bundle);
        otherReasonsText = "";
        answerStore.updates.e(this, new AnswerObserver(0, this));
    }

    @Override
    public final View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inputView = super.M(layoutInflater, viewGroup, bundle);
        String text_wt = OnboardingOption.LOG_YOUR_WEIGHT.getText();

        if (questionKey.contains(text_wt)) {
            inputView.findViewById(R.id.onboarding_other_reasons_text_input_layout).setVisibility(View.GONE);
            inputView.findViewById(R.id.weight_log_layout).setVisibility(View.VISIBLE);

            answerStore.registerKey(answerKey);

            primaryInput.getUnitSelector().setOnClickListener(this);
            secondaryInput.getUnitSelector().setOnClickListener(this);

            String unitKey = questionKey + "." + AnswerField.UNIT.getText();

            if (answerStore.getValues(unitKey) != null) {
                Set<String> storedUnits = answerStore.getValues(unitKey);
                ArrayList<String> unitList = new ArrayList<>(storedUnits);
                selectedUnit = unitList.get(0);
            } else {
                selectedUnit = profileProvider.getProfile().weightUnit;
            }

            answerStore.clearValues(unitKey);
            answerStore.addValue(unitKey, selectedUnit);


            if (selectedUnit.equals(UnitType.ST.getValue()))
                secondaryInput.setVisibility(View.VISIBLE);


            primaryInput.setUnitValue(selectedUnit);
            unitOptions = new String[]{UnitType.LB.getValue(), UnitType.KG.getValue(), UnitType.ST.getValue()};

            primaryInput.getValueField().addTextChangedListener(this);
            secondaryInput.getValueField().addTextChangedListener(this);

            answerKey = questionKey + "." + AnswerField.WEIGHT.getText();
            Set<String> weightValues = answerStore.getValues(answerKey);
            if (weightValues != null && !weightValues.isEmpty()) {
                String storedWeight = (String) answerStore.getValues(answerKey).iterator().next();

                if (storedWeight == null || Double.parseDouble(storedWeight) == 0.0) {
                    return inputView;
                }

                primaryInput.setValue(storedWeight);

                String stoneUnit = UnitType.ST.getValue();
                boolean isStone = selectedUnit.equals(stoneUnit);
                if (!isStone) {
                    return inputView;
                }

                if (Ji2.b(storedWeight)) {
                    throw new NumberFormatException("A blank string is not a valid number");
                }
                BigDecimal weight = new BigDecimal(storedWeight);
                weight = weight.setScale(2, 4);
                // Split the value into whole multiples of 14 and the remainder for the two fields
                int totalValue = weight.intValue();
                int stones = totalValue / 14;

                Object[] stonesArgs = new Object[1];

                double remainder = weight.doubleValue() - (double) (stones * 14);

                Object[] remainderArgs = new Object[1];

                String stonesFormat = "";
                Locale locale = localeProvider.getLocale();

                stonesArgs[0] = stones;
                primaryInput.setValue(String.format(locale, stonesFormat, stonesArgs));

                String remainderFormat = "";
                remainderArgs[0] = remainder;
                secondaryInput.setValue(String.format(locale, remainderFormat, remainderArgs));

            } else {
                return inputView;
            }
        } else {

            if (!questionKey.contains(OnboardingOption.OTHER_REASONS.getText())) {
                return inputView;
            } else {
                {
                    inputView.findViewById(R.id.onboarding_other_reasons_text_input_layout).setVisibility(View.VISIBLE);
                    inputView.findViewById(R.id.weight_log_layout).setVisibility(View.GONE);

                    answerStore.registerKey(questionKey);

                    EditText reasonsInput = (EditText) inputView.findViewById(R.id.onboarding_other_reasons_value);
                    otherReasonsInput = reasonsInput;

                    reasonsInput.addTextChangedListener(this);

                    if (answerStore.getValues(answerKey).isEmpty()) {
                        return inputView;
                    }

                    Set<String> matchingValuesSet = answerStore.getValues(questionKey);
                    Iterator iter = matchingValuesSet.iterator();
                    String nxtVal = (String) iter.next();
                    otherReasonsInput.setText(nxtVal);
                    return inputView;
                }
            }
        }
        return inputView;
    }

    @Override
    public final void S() {
        this.T = true;
        View view = this.otherReasonsInput;
        if (view == null) {
            return;
        }
        view.setFocusable(false);
    }

    @Override
    public final void T() {
        this.T = true;
        View reasonsView = this.otherReasonsInput;
        if (reasonsView != null) {
            reasonsView.setFocusableInTouchMode(true);
        }

        MeasurementInputLayout input = this.primaryInput;

        EditText valueField = input.getValueField();
        valueField.setFocusable(true);

        input = this.primaryInput;

        valueField = input.getValueField();
        valueField.setFocusableInTouchMode(true);

        valueField = this.primaryInput.getValueField();
        valueField.postDelayed(new FocusRunnable(1, this), 250L);
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        boolean focused;
        if (this.primaryInput != null) {
            focused = false;
            EditText primaryField = this.primaryInput.getValueField();
            String valueStr = editable.toString();
            if (primaryField.hasFocus()) {
                focused = true;
            }

            if (focused) {
                primaryValue = valueStr;
            }
        }

        if (this.secondaryInput != null) {
            focused = false;
            EditText secondaryField = this.secondaryInput.getValueField();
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
                int lengthMax = 254;
                if (editable.length() == lengthMax) {
                    int messageRes = R.string.toast_text_max_length;
                    toaster.show(messageRes);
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
        if (view.getId() == R.id.unit_selector_textView) {
            int resId = android.R.id.content;
            ViewGroup vg = (ViewGroup) this.b0().findViewById(resId);

            int res_id = R.string.weight_unit;

            String title = this.y(res_id);
            List<String> items = Arrays.asList(unitOptions);
            int selectedIndex = Arrays.asList(unitOptions).indexOf(selectedUnit);
            MultiTaskAction primaryCallback = new MultiTaskAction(5, this);
            ActionHandler2 secondaryCallback = new ActionHandler2(7, this);
            rU0.g("<this>", vg);
            rU0.g("title", title);
            rU0.g("items", items);

            Context ctx = vg.getContext();
            rU0.f("getContext(...)", ctx);
            ComposeView pickerView = new ComposeView(ctx, null, 6);
            int contentKey = 50249083;
            UnitPickerContent composeContent = new UnitPickerContent(title, items, selectedIndex, pickerView,
                    primaryCallback, secondaryCallback);

            qP content = new qP(contentKey, true, composeContent);

            pickerView.setContent(content);
            vg.addView(pickerView);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        if (primaryInput != null) {
            boolean primaryFocused = false;

            EditText primaryField = primaryInput.getValueField();
            if (primaryField.hasFocus()) {
                primaryFocused = true;
            }

            if (primaryFocused) {
                String text = charSequence.toString();
                int length = text.length();
                if (length < 4) {
                    primaryInput.valueTextInputLayout.setErrorEnabled(false);
                    primaryInput.errorLabel.setVisibility(8);
                    primaryInput.errorLabel.setText("");
                } else {
                    boolean valid = MeasurementInputLayout.isValidValue(text);
                    if (!valid) {
                        MeasurementInputLayout input = primaryInput;
                        int messageRes = R.string.enter_weight_screen_error_out_of_bound;
                        String message = w().getString(messageRes);
                        input.showError(message);
                    }
                }
            }
        }

        if (secondaryInput != null) {
            boolean secondaryFocused = false;
            EditText secondaryField = secondaryInput.getValueField();
            if (secondaryField.hasFocus()) {
                secondaryFocused = true;
            }

            if (secondaryFocused) {
                String text = charSequence.toString();
                int length = text.length();
                if (length < 4) {
                    secondaryInput.valueTextInputLayout.setErrorEnabled(false);
                    secondaryInput.errorLabel.setVisibility(8);
                    secondaryInput.errorLabel.setText("");
                } else {
                    boolean valid = MeasurementInputLayout.isValidValue(text);
                    if (!valid) {
                        MeasurementInputLayout input = secondaryInput;
                        int messageRes = R.string.enter_weight_screen_error_out_of_bound;
                        String message = w().getString(messageRes);
                        input.showError(message);
                    }
                }
            }
        }
    }
}
