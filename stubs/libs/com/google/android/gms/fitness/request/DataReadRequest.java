// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A read of the fitness history: the types read or aggregated, the time range and the bucket size. */
public final class DataReadRequest {
    private final List<DataType> dataTypes;
    private final List<DataType> aggregatedDataTypes;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        this.dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
        this.aggregatedDataTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedDataTypes));
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.bucketMillis = builder.bucketMillis;
    }

    /** The types read as recorded, in the order they were added. */
    public List<DataType> getDataTypes() { return dataTypes; }

    /** The types aggregated into the buckets, in the order they were added. */
    public List<DataType> getAggregatedDataTypes() { return aggregatedDataTypes; }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public long getBucketDuration(TimeUnit unit) { return unit.convert(bucketMillis, TimeUnit.MILLISECONDS); }

    public static final class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private final List<DataType> aggregatedDataTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        public Builder read(DataType dataType) { return add(dataTypes, dataType); }

        public Builder aggregate(DataSource dataSource) { return add(aggregatedDataTypes, dataSource.getDataType()); }

        public Builder aggregate(DataType dataType) { return add(aggregatedDataTypes, dataType); }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            if (duration <= 0) throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            if (start <= 0 || end <= start) throw new IllegalStateException("Invalid time range: " + start + " - " + end);
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (dataTypes.isEmpty() && aggregatedDataTypes.isEmpty()) throw new IllegalStateException("Must add at least one data source");
            if (!aggregatedDataTypes.isEmpty() && bucketMillis == 0) throw new IllegalStateException("Must specify a valid bucketing strategy while requesting aggregation");
            if (endMillis == 0) throw new IllegalStateException("Must specify a valid time interval");
            return new DataReadRequest(this);
        }

        private Builder add(List<DataType> types, DataType dataType) {
            if (!types.contains(dataType)) types.add(dataType);
            return this;
        }
    }
}
