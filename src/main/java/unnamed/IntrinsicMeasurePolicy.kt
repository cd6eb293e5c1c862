package unnamed

/**
 * Intrinsic size queries; only the height variants also take a layout direction.
 */
interface IntrinsicMeasurePolicy {

    fun minIntrinsicWidth(density: DensityConversions): Int

    fun minIntrinsicHeight(density: DensityConversions, direction: LayoutDirection): Int

    fun maxIntrinsicWidth(density: DensityConversions): Int

    fun maxIntrinsicHeight(density: DensityConversions, direction: LayoutDirection): Int
}
