/*
 * Declares no methods; LiteSchema.writeTo takes it as the destination for writing a message.
 */
package unnamed;

public interface MessageWriter {
}
