/*
 * Captures the device's current UTC offset and locale tag in collect. The getters call
 * ensureCollected before they read the fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceLocaleInfo extends InfoCollector {
    public long utcOffsetMinutes;
    public String localeTag;

    @Override
    public final boolean collect() {
        Calendar instance = Calendar.getInstance();
        TimeUnit unit = TimeUnit.MINUTES;

        int zoneOffset = instance.get(Calendar.ZONE_OFFSET);
        int dstOffset = instance.get(Calendar.DST_OFFSET);

        // Zone plus daylight offset in milliseconds, converted to whole minutes with truncation.
        // For example, a +5:30 zone without DST gives 19,800,000 ms, which is 330 minutes, and a
        // +1 zone in summer time gives 3,600,000 + 3,600,000 ms, which is 120.
        utcOffsetMinutes = unit.convert(dstOffset + zoneOffset, TimeUnit.MILLISECONDS);

        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage();
        Locale english = Locale.ENGLISH;

        // Lower-casing with the English locale keeps the tag independent of the default locale's
        // case rules.
        String lowerCaseLanguage = language.toLowerCase(english);
        String country = defaultLocale.getCountry();
        String lowerCaseCountry = country.toLowerCase(english);

        localeTag = ExperimentConfigAdapter.concat3(lowerCaseLanguage, "-", lowerCaseCountry);
        return false;
    }

    public DeviceLocaleInfo(CustomContext customContext) {
        super(customContext);
    }

    public final long getUtcOffsetMinutes() {
        ensureCollected();
        return utcOffsetMinutes;
    }

    public final String getLocaleTag() {
        ensureCollected();
        return localeTag;
    }
}
