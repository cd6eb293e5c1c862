/*
 * Declares StateError, an Error subclass that carries only a message.
 */
package unnamed

class StateError(message: String) : Error(message)
