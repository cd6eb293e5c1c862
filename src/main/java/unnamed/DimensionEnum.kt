/*
 * Names the two axes, width and height, as an enum.
 */
package unnamed

enum class Dimension {
    Width, Height
}
