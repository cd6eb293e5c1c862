package unnamed;

/**
 * Declares no methods, so implementing it adds only the type.
 */
public interface Marker {
    /** Work is running. */
    final class LoadingState implements Marker {}

    /** Nothing has run: the screen offers its actions. */
    Marker EmptyValues = new Marker() {};
}
