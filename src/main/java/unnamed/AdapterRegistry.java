/*
 * Contract for looking up the MessageAdapter registered for a class and for checking whether one
 * exists.
 */
package unnamed;

public interface AdapterRegistry {
    MessageAdapter getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
