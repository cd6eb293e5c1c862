/*
 * Empty generic marker interface tying a key type to a message type.
 */
package unnamed;

public interface MessageKey<MessageType> {
}
