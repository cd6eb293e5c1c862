/*
 * Marker implementation that adds no state or members of its own.
 */
package unnamed

class EmptyMarker4 : Marker
