/*
 * Lists the two layout axes, horizontal and vertical.
 */
package unnamed

enum class Orientation {
    Horizontal,
    Vertical,
}
