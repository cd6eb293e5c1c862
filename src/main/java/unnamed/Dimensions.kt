/*
 * Holds a float width and height as read-only properties.
 */
package unnamed

internal class Dimensions(x: Float, y: Float, val width: Float, val height: Float)
