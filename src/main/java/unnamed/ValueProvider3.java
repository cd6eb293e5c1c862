/*
 * Resolves a String to a PrimitiveWrapper through its single resolve method.
 */
package unnamed;

public interface ValueProvider3 {

    PrimitiveWrapper resolve(String str);
}
