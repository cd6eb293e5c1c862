package unnamed

internal object ThemeDefaults4 {
    /**
     * Always zero; nothing in this object changes it.
     */
    public val defaultValue: Int = 0

    init {
        // Reading these initializes their classes together with this one
        ColorKey.Background
        ElevationLevels.Level0
        ShapeKey.CornerExtraLarge
        TypographyKey.BodyLarge
    }
}
