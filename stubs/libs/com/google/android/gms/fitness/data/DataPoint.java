// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One reading: its source and type, its time span (in nanoseconds) and the value of each of its fields. */
public final class DataPoint {
    private final DataSource dataSource;
    private final long startTimeNanos;
    private final long endTimeNanos;
    private final Map<Field, Value> values;

    DataPoint(DataSource dataSource, long startTimeNanos, long endTimeNanos, Map<Field, Value> values) {
        this.dataSource = dataSource;
        this.startTimeNanos = startTimeNanos;
        this.endTimeNanos = endTimeNanos;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() { return dataSource; }

    public DataType getDataType() { return dataSource.getDataType(); }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalArgumentException(field + " not a field of " + getDataType());
        return value;
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startTimeNanos, TimeUnit.NANOSECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endTimeNanos, TimeUnit.NANOSECONDS); }

    public long getTimestamp(TimeUnit unit) { return getEndTime(unit); }

    /** A reading as it is recorded: at one time, or over an interval, with its fields' values. */
    public static final class Builder {
        private final DataSource dataSource;
        private final Map<Field, Value> values = new LinkedHashMap<>();
        private long startTimeNanos;
        private long endTimeNanos;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setField(Field field, float value) {
            if (!dataSource.getDataType().getFields().contains(field)) {
                throw new IllegalArgumentException(field + " not a field of " + dataSource.getDataType());
            }
            values.put(field, new Value(value));
            return this;
        }

        public Builder setField(Field field, int value) {
            return setField(field, (float) value);
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            startTimeNanos = endTimeNanos = unit.toNanos(timestamp);
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startTimeNanos = unit.toNanos(start);
            endTimeNanos = unit.toNanos(end);
            return this;
        }

        public DataPoint build() {
            if (endTimeNanos <= 0 || startTimeNanos > endTimeNanos) {
                throw new IllegalStateException("Data point does not have a valid timestamp or interval");
            }
            if (values.isEmpty()) throw new IllegalStateException("Data point has no field values");
            return new DataPoint(dataSource, startTimeNanos, endTimeNanos, values);
        }
    }
}
