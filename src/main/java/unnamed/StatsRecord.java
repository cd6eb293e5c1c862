package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable record; each with-method returns a new instance built through the full constructor, so
 * its checks run again on every copy.
 */
public final class StatsRecord {
    public final String name;
    public final String origin;
    public final long createdAt;
    public final long lastCreatedAt;
    public final long count;
    public final long lastEventTime;
    public final long extraCount;
    public final Long optionalA;
    public final Long optionalB;
    public final Long optionalC;
    public final Boolean optionalFlag;

    public StatsRecord(long lastEventTime, String name, String origin) {
        // Counters start at zero and the optional values at null. lastEventTime comes first here
        // but is the sixth argument of the full constructor.
        this(name, origin, 0L, 0L, 0L, lastEventTime, 0L, null, null, null, null);
    }

    /**
     * Creates a new copy of a current instance with a new time timestamp.
     *
     * @param eventTimestampMillis new event time timestamp
     * @return new instance with given event time timestamp
     */
    public final StatsRecord withTimestamp(long eventTimestampMillis) {
        Long optionalC = this.optionalC;
        Boolean optionalFlag = this.optionalFlag;
        return new StatsRecord(name, origin, createdAt, lastCreatedAt, count, eventTimestampMillis, extraCount,
                optionalA, optionalB, optionalC, optionalFlag);
    }

    /**
     * Creates a new copy of a current instance with new optional values.
     *
     * @param optionalB value of the second optional number
     * @param optionalC value of the third optional number
     * @param optionalFlag value of an optional boolean; false is stored as null
     * @return new instance with given optional values
     */
    public final StatsRecord withOptionalFields(Long optionalB, Long optionalC, Boolean optionalFlag) {
        // FALSE becomes null, while TRUE and null pass through unchanged, so this method never
        // stores FALSE.
        Boolean flag = optionalFlag != null && !optionalFlag.booleanValue() ? null : optionalFlag;
        long count = this.count;
        long lastEventTime = this.lastEventTime;
        // optionalA and the counters are carried over; only optionalB, optionalC and the flag
        // change.
        return new StatsRecord(name, this.origin, createdAt, lastCreatedAt, count, lastEventTime, extraCount,
                optionalA, optionalB, optionalC, flag);
    }

    public StatsRecord(String name, String origin, long createdAt, long lastCreatedAt, long count, long lastEventTime,
            long extraCount, Long optionalA, Long optionalB, Long optionalC, Boolean optionalFlag) {
        // Validation runs before any field is assigned. lastEventTime and the optional values are
        // not checked, so lastEventTime may be negative.
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkArgument(createdAt >= 0L);
        Preconditions.checkArgument(lastCreatedAt >= 0L);
        Preconditions.checkArgument(count >= 0L);
        Preconditions.checkArgument(extraCount >= 0L);
        this.name = name;
        this.origin = origin;
        this.createdAt = createdAt;
        this.lastCreatedAt = lastCreatedAt;
        this.count = count;
        this.lastEventTime = lastEventTime;
        this.extraCount = extraCount;
        this.optionalA = optionalA;
        this.optionalB = optionalB;
        this.optionalC = optionalC;
        this.optionalFlag = optionalFlag;
    }
}
