/*
 * Turns a line count into height constraints for text with a given direction, style, density and
 * font resolver. Line heights are measured on the first getConstraints call and kept in the two
 * cached fields. Factory returns the caller's instance, or the single static one, when all inputs
 * match. Otherwise it builds a new instance and stores it as the static entry.
 */
package unnamed

class ParagraphCache(
    @JvmField val resolver: LayoutDirection,
    @JvmField val textStyle: TextStyle2,
    @JvmField val density: DensityImpl,
    @JvmField val fontFamilyResolver: ThemeDefaults.Factory,
) {
    /**
     * The measuring style is resolved once per instance against the stored direction.
     */
    @JvmField
    val resolvedStyle: TextStyle2 = TextStyles.resolveParagraphStyle(textStyle, resolver)
    companion object {
        @JvmField
        var cached: ParagraphCache? = null
    }

    // cachedWidth holds the measured height of one line, cachedHeight the height each further line adds.
    @JvmField
    var cachedWidth: Float = Float.NaN
    @JvmField
    var cachedHeight: Float = Float.NaN

    fun getConstraints(lines: Int, constraints: Long): Long {
        var targetHeight = 0
        var firstLineHeight = this.cachedWidth
        var lineHeight = this.cachedHeight
        // A NaN field means nothing has been measured yet. Both fields are filled together, so
        // this branch runs at most once per instance.
        if (firstLineHeight.isNaN() || lineHeight.isNaN()) {
            firstLineHeight = ViewRenderFactory.create(
                MeasureTexts.line,
                resolvedStyle,
                Size3.withDefaults(0, 0, 15),
                this.density,
                this.fontFamilyResolver,
                1,
                96
            ).height()
            // A two-line sample minus the one-line height gives the per-line increment: 44 for two
            // lines and 20 for one gives 24.
            lineHeight = ViewRenderFactory.create(
                MeasureTexts.doubleLine,
                resolvedStyle,
                Size3.withDefaults(0, 0, 15),
                this.density,
                this.fontFamilyResolver,
                2,
                96
            ).height() - firstLineHeight
            this.cachedWidth = firstLineHeight
            this.cachedHeight = lineHeight
        }
        // With those heights, lines = 3 gives round(2 × 24 + 20) = 68, capped at the incoming max
        // height. lines = 0 gives -4, which leaves the target at 0. lines = 1 takes the incoming
        // minimum height instead.
        if (lines != 1) {
            val rounded = Math.round(((lines - 1) * lineHeight) + firstLineHeight)
            if (rounded >= 0) {
                targetHeight = rounded
            }
            val maxHeight = Constraints.maxHeight(constraints)
            if (targetHeight > maxHeight) {
                targetHeight = maxHeight
            }
        } else {
            targetHeight = Constraints.minHeight(constraints)
        }
        return Size3.of(
            Constraints.minWidth(constraints),
            Constraints.maxWidth(constraints),
            targetHeight,
            Constraints.maxHeight(constraints)
        )
    }

    object Factory {
        @JvmStatic
        fun getOrCreate(
            current: ParagraphCache?,
            layoutDirection: LayoutDirection,
            style: TextStyle2,
            densitySource: Density,
            resolver: ThemeDefaults.Factory
        ): ParagraphCache {
            if (current != null && layoutDirection == current.resolver && style == current.textStyle && densitySource.getDensity() == current.density.density && resolver == current.fontFamilyResolver) {
                return current
            }
            // The static slot holds one instance, so alternating between two configurations builds
            // a new instance on each switch.
            val cachedInstance = ParagraphCache.cached
            if (cachedInstance != null && layoutDirection == cachedInstance.resolver && style == cachedInstance.textStyle && densitySource.getDensity() == cachedInstance.density.density && resolver == cachedInstance.fontFamilyResolver) {
                return cachedInstance
            }
            val resolvedStyle = TextStyles.resolveParagraphStyle(style, layoutDirection)
            val density = densitySource.getDensity()
            val fontScale = densitySource.fontScale()
            return ParagraphCache(layoutDirection, resolvedStyle, DensityImpl(density, fontScale), resolver).also { ParagraphCache.cached = it }
        }
    }
}
