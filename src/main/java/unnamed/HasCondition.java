/*
 * Declares one query, isEnabled, through which implementers report whether they are currently
 * enabled.
 */
package unnamed;

public interface HasCondition {
        boolean isEnabled();
}
