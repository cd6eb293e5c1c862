/*
 * Contract for a named recorder that logs timestamped events and can be reset.
 */
package unnamed;

public interface EventRecorder {
    void reset();
    
    String getName();
    
    void recordEvent(long timestamp, String name);
}
