/*
 * Exposes a single decision chosen from four enum values.
 */
package unnamed;

public interface AccessPolicy {
    Decision getDecision();

    public enum Decision {
        ALLOW,
        INDECISIVE,
        BLOCK_INACCESSIBLE,
        BLOCK_ALL
    }
}
