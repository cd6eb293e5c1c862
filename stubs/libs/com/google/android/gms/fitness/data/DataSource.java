// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

import java.util.Objects;

/** Where data comes from: a type, raw or derived, a stream name and an app. */
public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String streamName;
    private final String appPackageName;

    private DataSource(Builder builder) {
        this.dataType = builder.dataType;
        this.type = builder.type;
        this.streamName = builder.streamName;
        this.appPackageName = builder.appPackageName;
    }

    public DataType getDataType() { return dataType; }

    public int getType() { return type; }

    public String getStreamName() { return streamName; }

    public String getAppPackageName() { return appPackageName; }

    /** Two sources are the same stream when type, kind, stream name and app agree. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DataSource)) return false;
        DataSource source = (DataSource) other;
        return dataType.equals(source.dataType) && type == source.type && streamName.equals(source.streamName)
                && Objects.equals(appPackageName, source.appPackageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataType, type, streamName, appPackageName);
    }

    @Override
    public String toString() {
        return "DataSource{" + (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName() + ":"
                + appPackageName + ":" + streamName + "}";
    }

    public static final class Builder {
        private DataType dataType;
        private int type = -1;
        private String streamName = "";
        private String appPackageName;

        public Builder setDataType(DataType dataType) { this.dataType = dataType; return this; }

        public Builder setType(int type) { this.type = type; return this; }

        public Builder setStreamName(String streamName) { this.streamName = streamName; return this; }

        public Builder setAppPackageName(String packageName) { this.appPackageName = packageName; return this; }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
