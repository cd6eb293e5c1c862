/*
 * Holds a static method with an empty body; calling it does nothing.
 */
package unnamed;

public final class NoOpHelper {
    public static void noOp() {
    }
}
