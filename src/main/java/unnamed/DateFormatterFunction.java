/*
 * Function that ignores its argument and builds a new DateFormatter from the stored pattern, time
 * zone and locale. Each call returns a fresh instance, nothing is cached here, and the stored
 * FormatCache is not read.
 */
package unnamed;

import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Function;

public final class DateFormatterFunction implements Function {
    public final FormatCache owner;
    public final String pattern;
    public final Locale locale;
    public final TimeZone timeZone;

    public DateFormatterFunction(FormatCache formatCache, String str, TimeZone timeZone, Locale locale) {
        this.owner = formatCache;
        this.pattern = str;
        this.timeZone = timeZone;
        this.locale = locale;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return new DateFormatter(this.pattern, this.timeZone, this.locale);
    }
}
