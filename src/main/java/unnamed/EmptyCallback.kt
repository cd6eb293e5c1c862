/*
 * A stateless singleton that serves as both a SlotScope and a CompositeListener and declares no
 * members of its own.
 */
package unnamed

object EmptyCallback : SlotScope, CompositeListener
