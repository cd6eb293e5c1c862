/*
 * Memberless class; its instances hold no data and compare by identity.
 */
package unnamed

class EmptyMarker
