/*
 * Memberless interface that serves as a type tag for implementers.
 */
package unnamed

interface Marker
