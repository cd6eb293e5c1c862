/*
 * Holds a default icon size as a plain float, with no unit.
 */
package unnamed

internal object LayoutConstants {
    internal val DefaultIconSize = 48f
}
