/*
 * Wraps a date-and-time section so that a Compose Composer can run it again later. The constructor
 * keeps the nine section values. Each invoke call passes those values, the composer and changed
 * bits built from 1 to LogBowelMovementContent.DateTimeSection, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public final class CalendarContent implements Function2 {
    public CalendarContent(LocalDateTime time, int i, int endHour, List list, boolean enabled, androidx.compose.ui.Modifier modifier, Function1 onClick, Function1 onLongClick, LocalDate date, int flags) {
        this.dateTime = time;
        this.startHour = i;
        this.endHour = endHour;
        this.entries = list;
        this.isEnabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.date = date;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        // The changed bits are always interleaveBits(1), whatever invoke receives as its second
        // argument. Because of this, the constructor's flags value has no effect on the call.
        LogBowelMovementContent.DateTimeSection(this.dateTime, this.startHour, this.endHour, this.entries, this.isEnabled, this.modifier, this.onClick, this.onLongClick, this.date, composer2, ChangedBits.interleaveBits(1));
        return Unit.INSTANCE;
    }

    public final LocalDate date;
    public final LocalDateTime dateTime;
    public final int endHour;
    public final List entries;
    public final boolean isEnabled;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int startHour;
}
