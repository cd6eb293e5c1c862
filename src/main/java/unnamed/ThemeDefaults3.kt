/*
 * Holds a default elevation, set from ElevationTokens.Level0 when the object initializes.
 */
package unnamed

object ThemeDefaults3 {

    @JvmField
    val defaultElevation: Float

    init {
        ColorSchemeKeyTokens.SurfaceContainer
        defaultElevation = ElevationTokens.Level0
        ShapeKeyTokens.CornerExtraSmall
    }
}
