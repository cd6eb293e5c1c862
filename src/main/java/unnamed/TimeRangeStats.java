/*
 * Builds the period start timestamps used to bucket chart data by day, week or month, and holds
 * chart entries. buildFullRange or buildRecentRange sets the static currentType and refills the
 * static periodStarts list, oldest first, then returns the lazily created shared instance.
 * indexOfDate maps a date to a bucket index by exact timestamp match. Because currentType starts
 * null and switching on a null enum throws a NullPointerException, a build method must run before
 * indexOfDate or rangeStartDate.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

@Deprecated
public final class TimeRangeStats {
    /**
     * Created once by the first build call; the constructor is what first allocates periodStarts.
     */
    public static TimeRangeStats instance = null;
    /**
     * Period start times as Long milliseconds, oldest first; their positions are the indices that
     * indexOfDate returns.
     */
    public static ArrayList periodStarts;
    public static AggregationType currentType;
    public static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd HH:mm", null, Locale.ENGLISH);
    public final ArrayList entries = new ArrayList();
    public final ArrayList values = new ArrayList();
    public float chartMin;
    public float chartMax;
    public Boolean showValues;
    public Boolean showAxis;

    public TimeRangeStats() {
        periodStarts = new ArrayList();
        this.showAxis = true;
        this.showValues = true;
    }

    /**
     * Returns -1 when the date's period start is not in the current range.
     */
    public static int indexOfDate(Date date) {
        switch (currentType) {
            case DAILY: {
                // Keys must be made exactly as in the build
                // methods, because matching is on exact milliseconds.
                return indexOfTime(CalendarUtils.getDaily(Calendar.DAY_OF_MONTH, date).getTime());
            }
            case WEEKLY:
                return indexOfTime(CalendarUtils.startOfWeek(date).getTime());
            case MONTHLY:
                return indexOfTime(CalendarUtils.startOfMonth(date).getTime());
            default:
                return -1;
        }
    }

    public static int indexOfTime(long j2) {
        // Searching from the newest end means the last match is returned should a start ever
        // repeat.
        for (int size = periodStarts.size() - 1; size >= 0; size--) {
            if (((Long) periodStarts.get(size)).longValue() == j2) {
                return size;
            }
        }
        return -1;
    }

    public static TimeRangeStats buildFullRange(AggregationType aggregationType) {
        if (instance == null) {
            instance = new TimeRangeStats();
        }
        currentType = aggregationType;
        periodStarts.clear();
        int periods;
        switch (currentType) {
            case DAILY:
                // DAILY gives 28 starts, from 27 days ago up to today.
                periods = 28;
                break;
            case WEEKLY:
                periods = 16;
                break;
            case MONTHLY:
                periods = 12;
                break;
            default:
                // An unknown type gives -1, so the loop never runs and the list stays empty.
                periods = -1;
                break;
        }
        for (int i = periods - 1; i >= 0; i--) {
            // A fresh Calendar per period, because add mutates it and each offset is counted from
            // now.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Date.from(ZonedDateTime.now().toInstant()));
            AggregationType aggregationType2 = currentType;
            if (aggregationType2 == AggregationType.DAILY) {
                // Weekly steps back 7 days per period.
                calendar.add(Calendar.DAY_OF_YEAR, -i);
                Date time = calendar.getTime();
                periodStarts.add(Long.valueOf(CalendarUtils.getDaily(Calendar.DAY_OF_MONTH, time).getTime()));
            } else if (aggregationType2 == AggregationType.WEEKLY) {
                // Example: i = 15 steps back 105 days, then snaps to the start of that week.
                calendar.add(Calendar.DAY_OF_YEAR, i * (-7));
                periodStarts.add(Long.valueOf(CalendarUtils.startOfWeek(calendar.getTime()).getTime()));
            } else if (aggregationType2 == AggregationType.MONTHLY) {
                // The oldest monthly start is 11 months back.
                calendar.add(Calendar.MONTH, -i);
                periodStarts.add(Long.valueOf(CalendarUtils.startOfMonth(calendar.getTime()).getTime()));
            }
        }
        return instance;
    }

    public static TimeRangeStats buildRecentRange(AggregationType aggregationType) {
        if (instance == null) {
            instance = new TimeRangeStats();
        }
        currentType = aggregationType;
        periodStarts.clear();
        // DAILY gives 14 starts and every other type 7; a type outside the three adds nothing.
        for (int i = currentType.equals(AggregationType.DAILY) ? 13 : 6; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Date.from(ZonedDateTime.now().toInstant()));
            AggregationType aggregationType2 = currentType;
            if (aggregationType2 == AggregationType.DAILY) {
                calendar.add(Calendar.DAY_OF_YEAR, -i);
                Date time = calendar.getTime();
                periodStarts.add(Long.valueOf(CalendarUtils.getDaily(Calendar.DAY_OF_MONTH, time).getTime()));
            } else if (aggregationType2 == AggregationType.WEEKLY) {
                calendar.add(Calendar.DAY_OF_YEAR, i * (-7));
                periodStarts.add(Long.valueOf(CalendarUtils.startOfWeek(calendar.getTime()).getTime()));
            } else if (aggregationType2 == AggregationType.MONTHLY) {
                calendar.add(Calendar.MONTH, -i);
                periodStarts.add(Long.valueOf(CalendarUtils.startOfMonth(calendar.getTime()).getTime()));
            }
        }
        return instance;
    }

    public static Date rangeStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Date.from(ZonedDateTime.now().toInstant()));
        // Daily goes 4 weeks back, matching the
        // 28-day range; weekly goes 16 weeks and monthly one year. Other types start today.
        switch (currentType) {
            case DAILY:
                calendar.add(Calendar.WEEK_OF_YEAR, -4);
                break;
            case WEEKLY:
                calendar.add(Calendar.WEEK_OF_YEAR, -16);
                break;
            case MONTHLY:
                calendar.add(Calendar.YEAR, -1);
                break;
            default:
                break;
        }
        Date time = calendar.getTime();
        // Normalised with getDaily, the same way daily keys are built.
        return CalendarUtils.getDaily(Calendar.DAY_OF_MONTH, time);
    }

    /**
     * Returns 0 for no entries, otherwise the largest Y, which may be negative. Example: Y values
     * 3, 7, 5 give 7.
     */
    public final float getMaxY() {
        ArrayList arrayList = this.entries;
        float y = arrayList.isEmpty() ? 0.0f : ((BarEntry) arrayList.get(0)).getY();
        int i = 1;
        while (i < arrayList.size()) {
            if (y < ((BarEntry) arrayList.get(i)).getY()) {
                y = ((BarEntry) arrayList.get(i)).getY();
            }
            i++;
        }
        return y;
    }
}
