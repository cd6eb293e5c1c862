/*
 * An immutable pair of rollout id and variant id, with value-based equality, hashing and text
 * form.
 */
package unnamed;

public final class RolloutAssignment extends CrashReport.Session.Event.Rollouts.RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutAssignment(String str, String str2) {
        this.rolloutId = str;
        this.variantId = str2;
    }

    @Override
    public final String getRolloutId() {
        return this.rolloutId;
    }

    @Override
    public final String getVariantId() {
        return this.variantId;
    }

    /**
     * Equality goes through the RolloutVariant getters, so an instance equals any other
     * RolloutVariant implementation holding the same two ids. Both ids are dereferenced, so they
     * must not be null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReport.Session.Event.Rollouts.RolloutVariant)) {
            return false;
        }
        if (this.rolloutId.equals(((CrashReport.Session.Event.Rollouts.RolloutVariant) obj).getRolloutId())) {
            if (!this.variantId.equals(((CrashReport.Session.Event.Rollouts.RolloutVariant) obj).getVariantId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two id hashes with the multiplier 1000003, so equal ids always give equal
        // hashes, matching equals.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    @Override
    public final String toString() {
        // Produces "RolloutVariant{rolloutId=" followed by the id, then ", variantId=" and the
        // variant id.
        StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        return StringBuilderUtils.appendAndBuild(sb, this.variantId, "}");
    }
}
