/*
 * Enumerates exactly two axes, Width and Height, with ordinals 0 and 1.
 */
package unnamed

enum class Dimension3 {
    Width,
    Height
}
