/*
 * Parses offsets such as Z, UTC, GMT+5, -3:30 or +0530 into TimeZoneOffset values. Zero offsets
 * return the shared UTC instance, and text the pattern rejects returns null.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Convenience parser for time-zone offsets.
 */
public final class ZoneOffsetParser {
    
    public static final TimeZoneOffset UTC_OFFSET = new TimeZoneOffset(0, 0, false);
    
    public static final Pattern OFFSET_PATTERN = Pattern.compile("^(?:(?i)GMT)?([+-])?(\\d\\d?)?(:?(\\d\\d?))?$");
    
    public static TimeZoneOffset parse(String offset) {
        if ("Z".equals(offset) || "UTC".equals(offset)) {
            return UTC_OFFSET;
        }
        // A null offset makes matcher throw NullPointerException.
        Matcher matcher = OFFSET_PATTERN.matcher(offset);
        // Every group is optional, so empty text or a bare GMT also matches and yields UTC.
        if (matcher.matches()) {
            String hourGroup = matcher.group(2);
            int hour = hourGroup == null ? 0 : Integer.parseInt(hourGroup);
            String minGroup = matcher.group(4);
            int min = minGroup == null ? 0 : Integer.parseInt(minGroup);
            if (hour == 0 && min == 0) {
                return UTC_OFFSET;
            }
            String signGroup = matcher.group(1);
            // A missing sign means positive. Example: -3:30 gives hour 3, min 30 and negative set
            // to true.
            boolean negative = signGroup != null && signGroup.charAt(0) == '-';
            return new TimeZoneOffset(hour, min, negative);
        } else {
            return null;
        }
    }
}
