/*
 * Collects static helpers and one flag-source instance: percentage and week arithmetic on numbers
 * and LocalDate, a synchronized cache of the instant-app check keyed on the application context,
 * and a float wrapper. Instances act as BundleSource: kind selects which flag provider fetch
 * reads, and parseBundleResponse turns a finished AsyncOutcome into a Bundle or an IOException.
 * weeksBetween relies on nextSunday and previousMonday to round week counts to Monday-to-Sunday
 * calendar weeks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

@StableMarker
public final class AppUtils2 implements BundleSource, ComposeMarker {
    /**
     * Shared cache state for isInstantApp2, holding the application context the cached answer was
     * computed for; both fields are touched only under the class lock that method holds.
     */
    public static Context appContext;
    public static Boolean instantAppCache;
    public static final int NO_ERROR = 0;
    public static final int OK = 0;
    public static final AndroidPointerIcon2 sharedBuffer = new AndroidPointerIcon2(1008);
    public static final AppUtils2 DEFAULT_INSTANCE = new AppUtils2(3);
    public final int kind;

    public AppUtils2(int kind) {
        this.kind = kind;
    }

    public static final double percentageOf(double value, double total) {
        // The negated comparisons also reject NaN. Example: value 25 and total 200 pass all checks
        // and return 12.5, while value 0 returns 0.
        if (!(value >= 0.0d)) {
            throw new IllegalArgumentException("Percentage calculation error: calculatePercentage called on a negative double value");
        } else if (!(total > 0.0d)) {
            throw new IllegalArgumentException("Percentage calculation error: total should be positive and greater than zero");
        } else if (value <= total) {
            return (value / total) * 100.0d;
        } else {
            throw new IllegalArgumentException("Percentage calculation error: calculatePercentage called on a value that is greater than total");
        }
    }

    public static final boolean intsEqual(int a, int b) {
        return a == b;
    }

    public static final int weeksBetween(LocalDate $this$weeksBetween, LocalDate now) {
        Intrinsics.checkNotNullParameter($this$weeksBetween, "<this>");
        Intrinsics.checkNotNullParameter(now, "now");
        // WEEKS.between counts whole 7-day spans truncated toward zero, so the count is then
        // corrected to calendar weeks. Example: if now is a Wednesday and the target is the Sunday
        // three days earlier, the count is 0, but the Monday before now is after that Sunday, so
        // the result becomes -1. If the target is the Monday five days later, the count is also 0,
        // but the Sunday after now precedes it, so the result becomes 1.
        long weeksBetweenNowAndThis = ChronoUnit.WEEKS.between(now, $this$weeksBetween);
        if ($this$weeksBetween.isBefore(now)) {
            if (previousMonday(now).plusWeeks(weeksBetweenNowAndThis).isAfter($this$weeksBetween)) {
                weeksBetweenNowAndThis--;
            }
        } else if (nextSunday(now).plusWeeks(weeksBetweenNowAndThis).isBefore($this$weeksBetween)) {
            weeksBetweenNowAndThis++;
        }
        return (int) weeksBetweenNowAndThis;
    }

    /**
     * Answers from the cache only when the same application context is passed again; a different
     * context clears the cache and recomputes the value.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context appContext2 = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cached = instantAppCache;
            if (cached != null && cachedContext == appContext2) {
                return cached;
            }
        }
        instantAppCache = null;
        Boolean bool = instantAppCache = appContext2.getPackageManager().isInstantApp();
        appContext = appContext2;
        return bool;
    }

    public static final FloatHolder wrapFloat(float value) {
        int digitCount = MainThreadHolder.DEFAULT_FLAG;
        return new FloatHolder(value);
    }

    public static final LocalDate nextSunday(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        return date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
    }

    public static final LocalDate previousMonday(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        return date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    @Override
    public Object fetch() {
        // Kinds 10 and 11 pick their own providers; every other kind, including the 3 of
        // DEFAULT_INSTANCE, reads the default provider.
        switch (this.kind) {
            case 10:
                return ((PrimaryFlags) PrimaryFlagProvider.supplier.get()).getValue();
            case 11:
                return ((SecondaryFlags) SecondaryFlagProvider.supplier.get()).getValue();
            default:
                return ((DefaultFlags) DefaultFlagProvider.supplier.get()).getValue();
        }
    }

    @Override
    public Object parseBundleResponse(AsyncOutcome iSuccessCallback) throws IOException {
        if (iSuccessCallback.isSuccessful()) {
            return (Bundle) iSuccessCallback.getResult();
        }
        // Level 3 is Log.DEBUG; on failure the task's exception becomes the cause of the
        // SERVICE_NOT_AVAILABLE IOException.
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + iSuccessCallback.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", iSuccessCallback.getException());
    }
}
