/*
 * Time-picker callback that applies a chosen LocalTime to the date-time held in mutable state and
 * publishes the result. It resets loadingState to a new ReminderPickerState, replaces the hour and
 * minute, and caps any result later than now at the current moment. It then pushes the final value
 * first to the DateTimeState and then to the mapper callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;
import java.time.LocalTime;

public final class TimeSelectionHandler2 implements Function1 {
    public final DateTimeState dateCallback;
    public final Function1 dateTimeCallback;
    public final MutableState loadingState;
    public final MutableState dateTime;

    public TimeSelectionHandler2(DateTimeState dateTimeState, Function1 mapper, MutableState mutableState, MutableState mutableState2)
    {
        this.dateCallback = dateTimeState;
        this.dateTimeCallback = mapper;
        this.loadingState = mutableState;
        this.dateTime = mutableState2;
    }

    @Override
    public final Object invoke(final Object o) {
        final LocalTime time = (LocalTime)o;
        Intrinsics.checkNotNullParameter(time, "time");
        this.loadingState.setValue(new ReminderPickerState());
        // Only the hour and minute change; the date, seconds and nanoseconds keep their previous
        // values.
        this.dateTime.setValue(((LocalDateTime)this.dateTime.getValue()).withHour(time.getHour()).withMinute(time.getMinute()));
        // Example: picking 18:30 at 14:00 on the same day gives a future time, so the current
        // moment is stored instead.
        if (((LocalDateTime)this.dateTime.getValue()).isAfter(LocalDateTime.now())) {
            this.dateTime.setValue(LocalDateTime.now());
        }
        this.dateCallback.updateDateTime((LocalDateTime)this.dateTime.getValue());
        this.dateTimeCallback.invoke((LocalDateTime)this.dateTime.getValue());
        return zx2.a;
    }
}
