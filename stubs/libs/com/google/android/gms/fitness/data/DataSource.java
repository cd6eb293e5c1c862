// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, written from its callers. Google Fit itself
// is not reachable here; see HistoryClient for what a read gives.
package com.google.android.gms.fitness.data;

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
