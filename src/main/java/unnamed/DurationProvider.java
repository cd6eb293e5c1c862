/*
 * A TimeValue that can produce another TimeValue for a given long duration.
 */
package unnamed;

public interface DurationProvider extends TimeValue {
    TimeValue forDuration(long duration);

}
