/*
 * Holds a StateSource in a type that implements StateProvider.
 */
package unnamed

class StateWrapper(@JvmField val state: StateSource) : StateProvider
