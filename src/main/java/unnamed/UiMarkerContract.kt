/*
 * A marker interface that only extends BaseMarker and adds nothing.
 */
package unnamed

interface UiMarkerContract: BaseMarker
