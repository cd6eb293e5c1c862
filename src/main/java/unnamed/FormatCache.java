/*
 * Caches Format instances per pattern, time zone and locale. get replaces a null zone with the
 * default zone and maps the locale through LocaleSupport. It then builds a CacheKey and uses
 * computeIfAbsent with a FormatFactory, so callers asking for the same combination share one
 * instance.
 */
package unnamed;

import java.text.Format;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FormatCache<F extends Format> {
    static {
        new ConcurrentHashMap(7);
    }

    public final ConcurrentHashMap cache = new ConcurrentHashMap(7);

    public final F get(String str, TimeZone timeZone, Locale locale) {
        int loaded = TimeZoneSupport.LOADED;
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        final var other = LocaleSupport.toLocale(locale);
        final var cacheKey = new CacheKey(str, timeZone, other);
        // On a ConcurrentHashMap, computeIfAbsent applies the factory at most once per key, even
        // under concurrent calls; later calls return the stored Format.
        return (F) cache.computeIfAbsent(cacheKey, new FormatFactory(this, str, timeZone, other));
    }

    public static final class CacheKey {
        public final int hash;
        public final Object[] values;

        public CacheKey(Object... keyParts) {
            values = keyParts;
            // The hash is computed once and cached, which is valid because the values array is not
            // changed afterwards.
            hash = Arrays.hashCode(keyParts) + 31;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // An exact class check keeps subclasses from ever counting as equal keys.
            if (CacheKey.class != obj.getClass()) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) obj;
            // deepEquals compares the parts element by element, so two keys with equal pattern,
            // zone and locale match.
            return Arrays.deepEquals(values, cacheKey.values);
        }

        @Override
        public final int hashCode() {
            return hash;
        }
    }
}
