/*
 * Mutable holder of seven long counters, all starting at zero, with no behavior attached.
 */
package unnamed;

public final class LongHolder {
    public long firstCount;
    public long secondCount;
    public long thirdCount;
    public long fourthCount;
    public long fifthCount;
    public long sixthCount;
    public long seventhCount;
}
