/*
 * Empty implementation of Marker, adding no state or behaviour.
 */
package unnamed

class DefaultImpl : Marker
