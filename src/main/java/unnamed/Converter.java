/*
 * Declares a one-method conversion from an input type to an output type.
 */
package unnamed;

public interface Converter<I, O> {
    O convert(I input);
}
