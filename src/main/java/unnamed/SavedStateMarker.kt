/*
 * Marker interface extending BaseMarker without adding members.
 */
package unnamed

interface SavedStateMarker : BaseMarker {
}
