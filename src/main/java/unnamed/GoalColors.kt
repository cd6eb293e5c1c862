package unnamed

object GoalColors {
    // Referencing the tokens initializes their classes.
    init {
        ShapeToken.CornerFull
    }

    val textColor = ColorRole.OnSurface
    val accentColor = ColorRole.Primary

    /**
     * Init blocks and property initializers run in the order they are declared.
     */
    init {
        ColorRole.Outline
        TypographyToken.BodyLarge
    }
}
