/*
 * Value class holding the rollout assignments of a crash report event, with equality, hashing and
 * text derived from that one list.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends CrashReport.Session.Event.Rollouts {

    public final List<CrashReport.Session.Event.RolloutAssignment> rolloutAssignments;

    /**
     * The no-argument constructor always throws NullPointerException, so every usable instance
     * comes from the list constructor.
     */
    public RolloutsState() {
        throw null;
    }

    public RolloutsState(List list) {
        this.rolloutAssignments = list;
    }

    @Override
    public final List<CrashReport.Session.Event.RolloutAssignment> getRolloutAssignments() {
        return this.rolloutAssignments;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any Rollouts implementation, not only this class, by comparing the
        // lists element by element.
        if (obj instanceof CrashReport.Session.Event.Rollouts) {
            return this.rolloutAssignments.equals(((CrashReport.Session.Event.Rollouts) obj).getRolloutAssignments());
        }
        return false;
    }

    public final int hashCode() {
        // XORs the list's hash with 1000003. A null list makes this method and equals throw.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
