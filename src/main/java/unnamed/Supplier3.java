/*
 * Generic supplier interface with one method that returns a value of type T.
 */
package unnamed;

public interface Supplier3<T> {
    T get();
}
