package unnamed

/**
 * The platform's default font family.
 */
class DefaultFontFamily : FontFamily() {
    /**
     * Fixed text, so every instance prints the same.
     */
    override fun toString(): String = "FontFamily.Default"
}
