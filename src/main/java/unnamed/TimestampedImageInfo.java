/*
 * lD wrapper that pairs an optional delegate with a fixed Timestamp and a fallback long. b always
 * returns the stored Timestamp. c and the other accessors ask the delegate when one is set;
 * otherwise they use the stored long or each type's UNKNOWN constant.
 */
package unnamed;

public final class TimestampedImageInfo implements lD {
    public final lD delegate;
    public final long fallbackTimestamp;
    public final Timestamp timestamp;

    public TimestampedImageInfo(lD delegate, Timestamp timestamp, long fallbackTimestamp) {
        this.delegate = delegate;
        this.timestamp = timestamp;
        this.fallbackTimestamp = fallbackTimestamp;
    }

    @Override
    public final Timestamp b() {
        return this.timestamp;
    }

    @Override
    public final long c() {
        lD imageInfo = this.delegate;
        if (imageInfo != null) {
            return imageInfo.c();
        }
        // -1 marks a missing fallback: with no delegate, a fallback of 1000 returns 1000, while -1
        // throws IllegalStateException.
        long j = this.fallbackTimestamp;
        if (j != -1) {
            return j;
        }
        throw new IllegalStateException("No timestamp is available.");
    }

    @Override
    public final iD d() {
        lD imageInfo = this.delegate;
        return imageInfo != null ? imageInfo.d() : iD.UNKNOWN;
    }

    @Override
    public final jD e() {
        lD imageInfo = this.delegate;
        return imageInfo != null ? imageInfo.e() : jD.UNKNOWN;
    }

    @Override
    public final eD f() {
        lD imageInfo = this.delegate;
        return imageInfo != null ? imageInfo.f() : eD.UNKNOWN;
    }

    @Override
    public final gD h() {
        lD imageInfo = this.delegate;
        return imageInfo != null ? imageInfo.h() : gD.UNKNOWN;
    }
}
