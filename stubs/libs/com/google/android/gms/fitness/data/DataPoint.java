// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, written from its callers. Google Fit itself
// is not reachable here; see HistoryClient for what a read gives.
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One reading: its type, its time span (in nanoseconds) and the value of each of its fields. */
public final class DataPoint {
    private final DataType dataType;
    private final long startTimeNanos;
    private final long endTimeNanos;
    private final Map<Field, Value> values;

    public DataPoint(DataType dataType, long startTimeNanos, long endTimeNanos, Map<Field, Value> values) {
        this.dataType = dataType;
        this.startTimeNanos = startTimeNanos;
        this.endTimeNanos = endTimeNanos;
        this.values = values;
    }

    public DataType getDataType() { return dataType; }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalArgumentException(field + " not a field of " + dataType);
        return value;
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startTimeNanos, TimeUnit.NANOSECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endTimeNanos, TimeUnit.NANOSECONDS); }

    public long getTimestamp(TimeUnit unit) { return getEndTime(unit); }
}
