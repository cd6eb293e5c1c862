/*
 * Empty generic marker interface that carries only a type parameter T.
 */
package unnamed;

public interface TypedMarker<T> {
}
