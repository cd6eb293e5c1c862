package unnamed

/**
 * Builds a BoundsProvider from the given width, height and density.
 */
internal interface SeriesFactory {
    fun create(width: Long, height: fY0, density: DensityConversions): BoundsProvider
}
