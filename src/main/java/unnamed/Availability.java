/*
 * Contract exposing two separate boolean checks, isEnabled and isReady.
 */
package unnamed;

public interface Availability {
    boolean isEnabled();

    boolean isReady();
}
