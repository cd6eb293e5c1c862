/*
 * Wraps one nullable value; as a plain class it compares by identity.
 */
package unnamed

class ValueHolder3(val value: Any?)
