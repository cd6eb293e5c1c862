package com.garvavia.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.garvavia.diga.R;

import unnamed.DecimalParser;
import unnamed.DecimalKeyListener;
import unnamed.SetValueRunnable;
import unnamed.StyleableAttrs;

/**
 * A {@link ConstraintLayout} that provides a number input field with unit functionality
 */
public class MeasurementInputLayout extends ConstraintLayout
{

    /**
     * Defines how the unit is shown: 0 shows the unit display, 1 the unit selector, 2 hides both
     */
    public int unitFunction = 0;

    /**
     * The root view of this layout
     */
    public final View rootView;

    /**
     * The {@link TextInputLayout} that surrounds the number input field
     */
    public final TextInputLayout valueTextInputLayout;

    /**
     * An {@link EditText} that represents the input field for the number
     */
    public final EditText valueField;

    /**
     * A {@link TextView} that is used when a static, non-changeable unit is desired
     */
    public final TextView unitDisplay;

    /**
     * A {@link TextView} that is used when a dynamic, changeable unit is desired
     */
    public final TextView unitSelector;

    /**
     * A {@link TextView} that displays the error
     */
    public final TextView errorLabel;

    public MeasurementInputLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views to this view and returns this
        // view, so rootView is this layout itself and the lookups below find the inflated
        // children.
        rootView = inflater.inflate(R.layout.measurement_input_layout, this);

        this.valueTextInputLayout = rootView.findViewById(R.id.value_text_input_layout);
        this.valueField = rootView.findViewById(R.id.value_editText);
        this.unitDisplay = rootView.findViewById(R.id.unit_display_textView);
        this.unitSelector = rootView.findViewById(R.id.unit_selector_textView);
        this.errorLabel = rootView.findViewById(R.id.error_label);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                                                                          StyleableAttrs.attrs,
                                                                          0,
                                                                          0);

        // Read before updateUnitVisibility(), which switches on this field; with no attribute set,
        // the value 0 shows the unit display.
        this.unitFunction = typedArray.getInt(3, 0);

        String unitText = typedArray.getString(2);
        updateUnitVisibility();
        // The attribute text goes only to the unit display; the selector keeps its inflated text
        // until setUnitValue() is called.
        if (unitText != null)
        {
            this.unitDisplay.setText(unitText);
        }

        // The default is a decimal number field, so setInputType() also installs the decimal key
        // listener unless the attribute clears that flag.
        this.setInputType(typedArray.getInt(0,
                                            InputType.TYPE_CLASS_NUMBER |
                                                    InputType.TYPE_NUMBER_FLAG_DECIMAL));

        this.setImeOptions(typedArray.getInt(1,
                                             EditorInfo.IME_ACTION_DONE));

        // Recycled only after the last attribute read, since the array must not be read once
        // recycled.
        typedArray.recycle();
    }

    /**
     * Checks whether the value parses to a number greater than 0 and less than 1000
     *
     * @return whether or not the value is valid
     */
    public static boolean isValidValue(String value)
    {
        try
        {
            double d = DecimalParser.parse(value).doubleValue();

            // Both bounds are exclusive: "999.9" passes, while "0", "-3" and "1000" fail.
            return !(d >= 1000 || d <= 0);
        }
        catch (NumberFormatException | NullPointerException e)
        {
            // Unparseable text and any NullPointerException raised while parsing give false
            // instead of an exception.
            return false;
        }
    }

    /**
     * @return the IME options of the value field
     */
    public int getImeOptions()
    {
        return this.valueField.getImeOptions();
    }

    /**
     * @return the input type of the value field
     */
    public int getInputType()
    {
        return this.valueField.getInputType();
    }

    /**
     * Returns the TextView that displays the unit
     *
     * @return TextView that displays the unit
     */
    public TextView getUnitDisplay()
    {
        return unitDisplay;
    }

    /**
     * @return the unit function, which can be used to define the behaviour of the unit
     */
    public int getUnitFunction()
    {
        return this.unitFunction;
    }

    /**
     * Returns a TextView that allows for selection of the unit
     *
     * @return TextView that allows for selection of the unit
     */
    public TextView getUnitSelector()
    {
        return unitSelector;
    }

    /**
     * Returns the value that the user entered
     *
     * @return the value that the user entered
     */
    public String getValue()
    {
        return this.valueField.getText().toString();
    }

    /**
     * {@link EditText} for value entry
     * <p>
     * If you want to change something like font size, the corresponding {@link TextView} should be
     * modified
     *
     * @return {@link EditText} for value entry
     */
    public EditText getValueField()
    {
        return valueField;
    }

    /**
     * Returns the nested {@link TextInputLayout},
     * can be used to change something like the hint
     *
     * @return the nested {@link TextInputLayout},
     */
    public TextInputLayout getValueTextInputLayout()
    {
        return valueTextInputLayout;
    }

    /**
     * Updates the unit visibility accordingly to what's specified by the set unit function
     */
    public final void updateUnitVisibility()
    {
        // Any value other than 0, 1 or 2 matches no case and leaves the visibility of both views
        // as it was.
        switch (unitFunction)
        {
        case 0:
            unitSelector.setVisibility(GONE);
            unitDisplay.setVisibility(VISIBLE);
            break;

        case 1:
            unitSelector.setVisibility(VISIBLE);
            unitDisplay.setVisibility(GONE);
            break;

        case 2:
            unitSelector.setVisibility(GONE);
            unitDisplay.setVisibility(GONE);
        }
    }

    /**
     * Displays an error on this input layout
     *
     * @param message the message that is displayed
     */
    public final void showError(String message)
    {
        // A non-empty error puts the TextInputLayout into its error state; the single space keeps
        // its own error text blank, so the message shows only in errorLabel.
        this.valueTextInputLayout.setError(" ");

        // The second child is hidden only when the layout holds exactly two children; with any
        // other count nothing is hidden.
        if (this.valueTextInputLayout.getChildCount() == 2)
        {
            this.valueTextInputLayout.getChildAt(1).setVisibility(GONE);
        }

        this.errorLabel.setText(message);
        this.errorLabel.setVisibility(VISIBLE);
    }

    /**
     * Enables or disables the {@code MeasurementInputLayout} and all of it's nested views
     *
     * @param enabled whether or not to enable
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        this.getValueTextInputLayout().setEnabled(enabled);
        this.getUnitSelector().setEnabled(enabled);
        this.getUnitDisplay().setEnabled(enabled);
    }

    /**
     * Sets the IME options of the value field
     *
     * @param imeOptions the IME options
     */
    public void setImeOptions(int imeOptions)
    {
        this.valueField.setImeOptions(imeOptions);
    }

    /**
     * Sets the input type of the value field; with the decimal flag set, a decimal key listener
     * also filters the input
     *
     * @param type the input type
     */
    public void setInputType(int type)
    {
        valueField.setInputType(type);

        if ((type & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0)
        {
            // Set after setInputType(), which picks its own key listener for number types, so this
            // one replaces it.
            DecimalKeyListener keyListener = new DecimalKeyListener();
            valueField.setKeyListener(keyListener);
            // Replaces every filter already on the field, so the key listener becomes its only
            // filter. Without the decimal flag, the existing listener and filters are left as they
            // were.
            valueField.setFilters(new InputFilter[]{ keyListener });
        }
    }

    /**
     * Sets the unit function, which can be used to define the behaviour of the unit
     */
    public void setUnitFunction(int unitFunction)
    {
        this.unitFunction = unitFunction;
        updateUnitVisibility();
    }

    /**
     * Convenience function instead of calling both getUnitSelector().setText()
     * and getUnitDisplay().setText()
     */
    public void setUnitValue(String value)
    {
        // Both views get the same text, so changing the unit function later still shows the
        // current unit.
        this.unitDisplay.setText(value);
        this.unitSelector.setText(value);
    }

    /**
     * Sets the corresponding value in the value field
     *
     * @param value the value to set
     */
    public void setValue(String value)
    {
        // The text is applied on the field's message queue about 10 ms later, so getValue() called
        // right after this still returns the previous text.
        this.valueField.postDelayed(new SetValueRunnable(this, value), 10);
    }
}
