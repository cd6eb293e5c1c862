/*
 * Holds one immutable result: a millisecond timestamp, an Id, a Flags triple, a latitude, a
 * longitude and an integer accuracy. The constructor stores every argument as given, without
 * validation.
 */
package unnamed;

public final class MeasurementResult {
    public final long timestampMillis;
    public final Id flags;
    public final Flags range;
    public final double latitude;
    public final double longitude;
    public final int accuracy;

    public MeasurementResult(long timestampMillis, Id flags, Flags range, double latitude, double longitude, int accuracy) {
        this.timestampMillis = timestampMillis;
        this.flags = flags;
        this.range = range;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }


    /**
     * Wraps a single int value.
     */
    public static final class Id {
        public final int value;

        public Id(int value) {
            this.value = value;
        }

    }

    /**
     * Holds three independent booleans, stored as given.
     */
    public static final class Flags {
        public final boolean primary;
        public final boolean secondary;
        public final boolean tertiary;

        public Flags(boolean primary, boolean secondary, boolean tertiary) {
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
        }

    }
}
