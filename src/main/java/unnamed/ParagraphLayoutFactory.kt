/*
 * Lays out text into a MultiParagraphResult for given constraints, using the factory's density,
 * direction and font resolver. layoutText wraps a plain string and forwards to layoutParagraph,
 * which builds a LayoutRequest and returns a cached layout for that request when its fonts are
 * still current. Otherwise it measures the text, derives layout constraints, builds the layout and
 * stores the result in the cache. Either way the reported size is the layout's rounded-up size
 * passed through Logger4.constrain with the caller's constraints.
 */
package unnamed

class ParagraphLayoutFactory (
    val fontResolverFactory: ThemeDefaults.Resolver,
    val density: Density,
    val layoutDirection: WritingDirection
) {

    /**
     * LRU store of earlier results, keyed by a TaskWrapper around the LayoutRequest;
     * layoutParagraph both reads and writes it.
     */
    val cache = CallbackAdapter2(2)

    companion object {

        @JvmStatic
        fun layoutText ( param: ParagraphLayoutFactory, charSequence: String, style: TextStyle2): MultiParagraphResult {
            // Mask 32 lacks bit 0x200, so the resolver argument is used, which here is the
            // factory's own resolver anyway; overflow 1 does not match 2, so no ellipsis.
            return layoutParagraph(param, AnnotatedText(6, charSequence, null), style, 1, Logger4.defaultConstraints(0, 0, 15), param.layoutDirection, param.density, param.fontResolverFactory, 32);
        }

        @JvmStatic
        fun layoutParagraph (
            param: ParagraphLayoutFactory,
            text: AnnotatedText?,
            style: TextStyle2?,
            overflow: Int,
            constraints: Long,
            direction: WritingDirection?,
            densityArg: Density?,
            resolverArg: ThemeDefaults.Resolver?,
            mask: Int
        ): MultiParagraphResult {
            val emptyList = EmptyListValue.INSTANCE
            // bit 0x200 of the mask falls back to the factory's own resolver
            val resolver = if (((mask and 512).toLong() == 0L)) resolverArg else param.fontResolverFactory;

            val request = LayoutRequest (
                text,
                style,
                emptyList,
                Int.MAX_VALUE,
                true,
                overflow,
                densityArg,
                direction,
                resolver,
                constraints,
            )
            var cached: MultiParagraphResult? = null;
            param.cache?.let { cCache ->
                val key = TaskWrapper(request)
                val multi = (cCache.entries as LruStore).get(key) as MultiParagraphResult?
                if (multi != null && !multi.layout.measurement.hasStaleFonts()) {
                    cached = multi
                }
            }
            if (cached != null) {
                val textPainter = cached!!.layout
                // Width and height are rounded up to whole pixels before packing, so 120.2 by 18.6
                // becomes 121 by 19.
                val boundingBox = PlatformRects.packSize(
                    Math.ceil(textPainter.width.toDouble()).toFloat().toInt(),
                    Math.ceil(textPainter.height.toDouble()).toFloat().toInt()
                );
                val constrainedSize =
                    Logger4.constrain(constraints, boundingBox);
                return MultiParagraphResult(request, textPainter, constrainedSize);
            } else {

                val resolvedStyle = resolveParagraphStyle(style, direction)
                val measurement = TextMeasurement (
                    text,
                    resolvedStyle,
                    emptyList,
                    densityArg,
                    resolver,
                )
                val minWidth = ConstraintValues.minWidth(constraints)
                var maxWidth: Int = if (ConstraintValues.hasBoundedWidth(constraints)) {
                    ConstraintValues.maxWidth(constraints)
                } else {
                    Int.MAX_VALUE
                }
                // With a range of widths the layout width shrinks to the text's max intrinsic
                // width clamped into that range: min 0, max 500 and intrinsic 120.3 give 121. A
                // fixed width, where min equals max, is kept.
                if (minWidth != maxWidth) {
                    maxWidth = IntRanges.clamp(Math.ceil(measurement.maxIntrinsicWidth().toDouble()).toFloat().toInt(), minWidth, maxWidth);
                }
                val maxHeight = ConstraintValues.maxHeight(constraints)
                val min = Math.min(0, 262142)
                // Bounded widths are capped at 262142; an unbounded width stays Int.MAX_VALUE, and
                // the height limit is then derived from 0 instead.
                val clampedWidth = if (maxWidth == Int.MAX_VALUE) maxWidth else Math.min(maxWidth, 262142)
                val heightLimit = Logger4.maxHeightForWidth(if (clampedWidth == Int.MAX_VALUE) min else clampedWidth)
                // An unbounded height stays unbounded; otherwise it is the smaller of the
                // width-derived limit and the caller's maximum.
                val clampedHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(heightLimit, maxHeight)
                val layoutConstraints: Long = Logger4.createConstraints(
                    min,
                    clampedWidth,
                    Math.min(heightLimit, 0),
                    clampedHeight
                )
                // Ellipsis is applied only when overflow matches kind 2.
                val ellipsis = OverflowKinds.matches(overflow, 2)
                val layout = TextLayoutBlock (
                    measurement,
                    layoutConstraints,
                    Int.MAX_VALUE,
                    ellipsis,
                )
                val layoutSize = PlatformRects.packSize (
                    Math.ceil(layout.width.toDouble()).toFloat().toInt(),
                    Math.ceil(layout.height.toDouble()).toFloat().toInt()
                )
                val constrainedSize =
                    Logger4.constrain(constraints, layoutSize)
                val multiParagraphResult = MultiParagraphResult(request, layout, constrainedSize)
                // The new result is stored under its request key, replacing any entry there; the
                // replaced value is not used.
                param.cache?.let { cCache ->
                    val key = TaskWrapper(request)
                    val previous = (cCache.entries as LruStore).put(key, multiParagraphResult) as MultiParagraphResult?
                }
                return multiParagraphResult;
            }
        }

    }
}
