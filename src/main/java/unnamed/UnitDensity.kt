package unnamed

object UnitDensity : DrawScopeParams {
    /**
     * Both DensityImpl factors are 1.0, so values are not scaled.
     */
    override val density: Density = DensityImpl(
            1.0f,
            1.0f,
        )

    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr

    // Two packed NaN floats: an unspecified size.
    override fun size(): Long = 9205357640488583168L
}
