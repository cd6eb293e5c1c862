/*
 * Handles a picked time: passes it with the currently selected reminder to the handler, then
 * resets the picker state and clears the selection.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;

public final class TimeSelectionHandler implements Function1 {
    public final Function2 handler;
    public final MutableState valueState;
    public final MutableState pendingState;

    public TimeSelectionHandler(Function2 binaryFunction, MutableState mutableValue, MutableState mutableValue2) {
        this.handler = binaryFunction;
        this.valueState = mutableValue;
        this.pendingState = mutableValue2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LocalTime localTime = (LocalTime) obj;
        Intrinsics.checkNotNullParameter(localTime, "time");
        // Read before it is cleared below; the handler gets null if nothing was selected.
        SelectedReminder selectedReminder = (SelectedReminder) this.valueState.getValue();
        this.handler.invoke(localTime, selectedReminder);
        // Runs after the handler, so the handler still sees the old picker state and selection.
        this.pendingState.setValue(new ReminderPickerState(2));
        this.valueState.setValue(null);
        return Unit.INSTANCE;
    }
}
