/*
 * Abstract base that passes a name and ordinal to NamedEntry.
 */
package unnamed

abstract class NamedEnumBase(name: String, ordinal: Int) : NamedEntry(name, ordinal)
