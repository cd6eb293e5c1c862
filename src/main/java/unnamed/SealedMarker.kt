/*
 * Empty abstract base class with no members, used only through subclassing.
 */
package unnamed

abstract class SealedMarker
