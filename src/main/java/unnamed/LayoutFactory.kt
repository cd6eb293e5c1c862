/*
 * Returns a PathBoundsProvider over the stored PathData, ignoring the size, orientation and
 * density given.
 */
package unnamed

class LayoutFactory(val layout: PathData) : SeriesFactory {
    override fun create(
        packedSize: Long,
        direction: LayoutOrientation,
        density: Density
    ): BoundsProvider {
        return BoundsProvider.PathBoundsProvider(
            layout
        )
    }
}
