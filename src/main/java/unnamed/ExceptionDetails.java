/*
 * Holds an exception record made of a type, an optional reason, a frame list, an optional nested
 * cause and an overflow count, read through getters that override lY.e.d.a.b.b_2. Equality and
 * hashing cover all five fields, so two records match only when their whole cause chains match.
 */
package unnamed;

import java.util.List;

public final class ExceptionDetails extends lY.e.d.a.b.b_2 {
    public final lY.e.d.a.b.b_2 causedBy;
    public final List<lY.e.d.a.b.d_2.a_2> frames;
    public final int overflowCount;
    public final String reason;

    public final String type;

    /**
     * type and frames must not be null, because equals and hashCode dereference them; reason and
     * causedBy may be null.
     */
    public ExceptionDetails(String type, String reason, List frames, lY.e.d.a.b.b_2 causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    /**
     * This constructor always throws, because throw null raises NullPointerException, so usable
     * instances come only from the five-argument constructor.
     */
    public ExceptionDetails() {
        throw null;
    }

    @Override
    public final lY.e.d.a.b.b_2 getCausedBy() {
        return this.causedBy;
    }

    @Override
    public final List<lY.e.d.a.b.d_2.a_2> getFrames() {
        return this.frames;
    }

    @Override
    public final int getOverflowCount() {
        return this.overflowCount;
    }

    @Override
    public final String getReason() {
        return this.reason;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any b_2 and compares through its getters, so the other object does not have to
        // be an ExceptionDetails.
        if (obj instanceof lY.e.d.a.b.b_2) {
            lY.e.d.a.b.b_2 other = (lY.e.d.a.b.b_2) obj;
            if (this.type.equals(other.getType())) {
                String ownReason = this.reason;
                // Two null reasons count as equal. causedBy follows the same rule below and is
                // compared through its own equals, which walks the nested cause chain.
                if (ownReason != null ? ownReason.equals(other.getReason()) : other.getReason() == null) {
                    if (this.frames.equals(other.getFrames())) {
                        lY.e.d.a.b.b_2 cause = this.causedBy;
                        if (cause != null ? cause.equals(other.getCausedBy()) : other.getCausedBy() == null) {
                            if (this.overflowCount == other.getOverflowCount()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int typeHash = this.type.hashCode();
        String ownReason = this.reason;
        // Each field is folded in by multiplying by 1000003 and XOR-ing in the next hash, and a
        // null reason or cause contributes 0, so objects that are equal always hash the same.
        int withReason = ((typeHash ^ 1000003) * 1000003) ^ (ownReason == null ? 0 : ownReason.hashCode());
        int withFrames = ((withReason * 1000003) ^ this.frames.hashCode()) * 1000003;
        lY.e.d.a.b.b_2 cause = this.causedBy;
        return ((withFrames ^ (cause != null ? cause.hashCode() : 0)) * 1000003) ^ this.overflowCount;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("Exception{type=");
        b.append(this.type);
        b.append(", reason=");
        b.append(this.reason);
        b.append(", frames=");
        b.append(this.frames);
        b.append(", causedBy=");
        b.append(this.causedBy);
        b.append(", overflowCount=");
        // The overflow count and the closing brace go to TextBuilders.appendAndBuild, and its
        // result is the returned string.
        return TextBuilders.appendAndBuild(this.overflowCount, "}", b);
    }
}
