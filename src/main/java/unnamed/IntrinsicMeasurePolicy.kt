/*
 * Reports minimum and maximum intrinsic sizes, and only the height queries also take a layout
 * direction.
 */
package unnamed

interface IntrinsicMeasurePolicy {

    fun minIntrinsicWidth(density: Density): Int

    fun minIntrinsicHeight(density: Density, direction: LayoutDirection): Int

    fun maxIntrinsicWidth(density: Density): Int

    fun maxIntrinsicHeight(density: Density, direction: LayoutDirection): Int
}
