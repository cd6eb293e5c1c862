/*
 * Pairs a Calendar with a Locale. Objects.requireNonNull throws NullPointerException, naming the
 * missing argument, when either one is null.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/** Holds a calendar and a locale. */
public final class CalendarLocaleHolder {
    public final Calendar calendar;
    public final Locale locale;

    static {
        // Class initialization builds one holder from the default calendar and locale and keeps no
        // reference to it.
        new CalendarLocaleHolder(Calendar.getInstance(), Locale.getDefault());
    }

    public CalendarLocaleHolder(Calendar calendar, Locale locale) {
        this.calendar = Objects.requireNonNull(calendar, "calendar");
        this.locale = Objects.requireNonNull(locale, "locale");
    }
}
