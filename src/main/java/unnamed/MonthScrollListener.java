/*
 * On each scroll it takes a visible adapter position, offsets the adapter's starting month by that
 * many months, stores the result on materialCalendar and writes the localized month and year into
 * monthButton. When a is called with state 0, the button's current text is announced.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.a;
import com.google.android.material.datepicker.c;
import com.google.android.material.datepicker.g;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Updates the visible-month header button as the month list scrolls, and announces the
// header text for accessibility when scrolling stops.
public final class MonthScrollListener extends RecyclerView.t {
    public final c materialCalendar;
    public final g monthsAdapter;
    public final MaterialButton monthButton;

    public MonthScrollListener(c materialCalendar, g monthPickerRecyclerAdapter, MaterialButton materialButton) {
        this.materialCalendar = materialCalendar;
        this.monthsAdapter = monthPickerRecyclerAdapter;
        this.monthButton = materialButton;
    }

    /**
     * State 0 is the only value that triggers the announcement, which reads whatever label the
     * last call to b wrote.
     */
    @Override
    public final void a(RecyclerView recyclerView, int i) {
        if (i == 0) {
            recyclerView.announceForAccessibility(this.monthButton.getText());
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
        c materialCalendar = this.materialCalendar;
        // The sign of the first scroll delta decides which visible item is reported, and that
        // adapter position is treated as a month offset.
        int position = i < 0 ? ((LinearLayoutManager) materialCalendar.x0.getLayoutManager()).Y0() : ((LinearLayoutManager) materialCalendar.x0.getLayoutManager()).Z0();
        g adapter = this.monthsAdapter;
        a constraints = adapter.q;
        Calendar calendar = UtcCalendars.copyOf(constraints.a.a);
        // Field 2 is Calendar.MONTH, so position months are added to the start month: a January
        // start with position 14 gives March of the following year.
        calendar.add(2, position);
        materialCalendar.t0 = new CalendarMonth(calendar);
        Calendar monthStart = UtcCalendars.copyOf(constraints.a.a);
        monthStart.add(2, position);
        // Field 5 is DAY_OF_MONTH, pinning the label date to the first day of that month.
        monthStart.set(5, 1);
        Calendar monthCopy = UtcCalendars.copyOf(monthStart);
        monthCopy.get(2);
        monthCopy.get(1);
        monthCopy.getMaximum(7);
        monthCopy.getActualMaximum(5);
        monthCopy.getTimeInMillis();
        long timeInMillis = monthCopy.getTimeInMillis();
        Locale locale = Locale.getDefault();
        // In the default locale, the yMMMM skeleton yields the full month name with the year; this
        // is the text that a later announces.
        String str = UtcCalendars.dateFormat("yMMMM", locale).format(new Date(timeInMillis));
        this.monthButton.setText(str);
    }
}
