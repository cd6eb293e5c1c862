/*
 * Defines an Error subclass whose only constructor argument is its message.
 */
package unnamed

class UnrecoverableError(message: String) : Error(message)
