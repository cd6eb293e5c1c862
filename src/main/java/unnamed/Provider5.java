/*
 * Declares a single method that supplies a Binding of unknown type.
 */
package unnamed;

public interface Provider5 {
    Binding<?> provide();
}
