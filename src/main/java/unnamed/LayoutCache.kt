/*
 * Holds one MultiParagraph for fixed text, style, density and font resolver, and update rebuilds
 * it only when there is none yet, the layout direction changed, or layout.isEnabled() returns
 * true. Overflow, line limits and placeholders are constants, so only the direction varies between
 * rebuilds, and the style is resolved again for each new direction.
 */
package unnamed

internal class LayoutCache(
    val context: AnnotatedText,
    val textStyle: TextStyle2,
    val softWrap: Boolean,
    val density: Density,
    val fontFamilyResolver: ThemeDefaults.Defaults,
    flags: Int,
) {

    val overflow = 1
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val placeholders: List<AnnotatedText.AnnotatedRange<InlinePlaceholder>> = emptyList()

    // Layout resources:
    var layoutDirection: LayoutDirection? = null
    var layout: MultiParagraph? = null

    fun update(layoutDirection: LayoutDirection) {
        var layout = layout

        // text layout invalidation
        if (
            layout == null || layoutDirection != this.layoutDirection ||
            layout.isEnabled()
        ) {
            this.layoutDirection = layoutDirection
            val resolvedStyle = resolveParagraphStyle(textStyle, layoutDirection)
            layout = MultiParagraph(
                context,
                resolvedStyle,
                placeholders,
                density,
                fontFamilyResolver,
            )
        }

        // Stores either the reused layout or the newly built one.
        this.layout = layout
    }
}
