/*
 * Implements Factory and keeps a DefaultFactory as a public delegate.
 */
package unnamed

class ListenerWrapper(val delegate: DefaultFactory) : Factory
