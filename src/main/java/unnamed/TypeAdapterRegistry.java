/*
 * A lookup of a RegisteredAdapter by Class, with a separate presence check.
 */
package unnamed;

public interface TypeAdapterRegistry {
    RegisteredAdapter getAdapter(Class<?> type);

    boolean hasAdapter(Class<?> type);
}
