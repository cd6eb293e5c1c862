/*
 * Handles a date chosen in a picker. It hides the picker and merges the chosen date into the
 * stored date-time, keeping its time of day. It then reports the merged value first to the
 * listener and then to the change callback.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class DateSelectionHandler implements Function1 {
    public final DateTimeListener pickerStyle;
    public final Function1 onDateChanged;
    public final StateValue pickerVisible;
    public final StateValue selectedDateTime;

    public DateSelectionHandler(DateTimeListener pickerStyle, Function1 onDateChanged, StateValue pickerVisible,
            StateValue selectedDateTime) {
        this.pickerStyle = pickerStyle;
        this.onDateChanged = onDateChanged;
        this.pickerVisible = pickerVisible;
        this.selectedDateTime = selectedDateTime;
    }

    @Override
    public final Object invoke(Object o) {
        LocalDate date = (LocalDate) o;
        pickerVisible.setValue(Boolean.FALSE);
        StateValue selectedDateTime = this.selectedDateTime;
        // Keep the selected time and replace only the date part.
        selectedDateTime.setValue(((LocalDateTime) selectedDateTime.getValue()).withYear(date.getYear())
                .withMonth(date.getMonthValue()).withDayOfMonth(date.getDayOfMonth()));
        // Reads back the stored value rather than reusing the computed one, so the listener sees
        // whatever the state holds after setValue.
        LocalDateTime value = (LocalDateTime) selectedDateTime.getValue();
        pickerStyle.onDateTimeSelected(value);
        // Read again after the listener runs, so any change the listener makes to the state
        // reaches onDateChanged.
        LocalDateTime updated = (LocalDateTime) selectedDateTime.getValue();
        onDateChanged.invoke(updated);
        return Unit.INSTANCE;
    }
}
