/*
 * Contract that builds a Primitive from a BackendRequest and normalizes PrimitiveValue instances.
 */
package unnamed;

public interface PrimitiveWrapper {
    Primitive createPrimitive(BackendRequest request);
    PrimitiveValue normalize(PrimitiveValue value);
}
