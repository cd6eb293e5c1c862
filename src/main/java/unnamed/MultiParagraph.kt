/*
 * Splits an annotated string into paragraph ranges by its paragraph styles, fills the gaps with
 * the default style, and builds ParagraphIntrinsics for each range with its local spans and
 * placeholders. All work happens in the constructor; minValue and maxValue then lazily take the
 * largest per-paragraph min and max intrinsic width, and isStale reports whether any paragraph is
 * stale. A placeholder that crosses a paragraph boundary makes construction throw.
 */
package unnamed

import java.util.ArrayList

/**
 * Intrinsic measurements of multi style text, kept per paragraph.
 *
 * @param text the text to be laid out
 * @param style the [TextStyle3] to be applied to the whole text
 * @param placeholders a list of [Placeholder] ranges within [text]
 */
internal class MultiParagraph(
    val text: AnnotatedString,
    style: TextStyle3,
    val placeholders: List<AnnotatedString.Range<Placeholder>>,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
) : AxisRange {

    /**
     * Widest minimum width across paragraphs, computed once on first read with no locking; minima
     * 12, 30 and 18 give 30. The 0 fallback applies only to an empty list, which the constructor
     * never leaves.
     */
    override val minValue: Float by lazy(LazyThreadSafetyMode.NONE) {
        val infos = infoList
        val widest: ParagraphIntrinsicInfo?
        if (infos.isEmpty()) {
            widest = null
        } else {
            var candidate = infos[0]
            var candidateWidth = candidate.intrinsics.minValue
            for (index in 1..infos.lastIndex) {
                val info = infos[index]
                val width = info.intrinsics.minValue
                // Strict comparison keeps the first of equal widths.
                if (candidateWidth.compareTo(width) < 0) {
                    candidate = info
                    candidateWidth = width
                }
            }
            widest = candidate
        }
        widest?.intrinsics?.minValue ?: 0.0f
    }

    /**
     * Same scan as minValue, but over each paragraph's max intrinsic width, the width needed to
     * lay it out without wrapping.
     */
    override val maxValue: Float by lazy(LazyThreadSafetyMode.NONE) {
        val infos = infoList
        val widest: ParagraphIntrinsicInfo?
        if (infos.isEmpty()) {
            widest = null
        } else {
            var candidate = infos[0]
            var candidateWidth = candidate.intrinsics.layoutIntrinsics.maxIntrinsicWidth
            for (index in 1..infos.lastIndex) {
                val info = infos[index]
                val width = info.intrinsics.layoutIntrinsics.maxIntrinsicWidth
                if (candidateWidth.compareTo(width) < 0) {
                    candidate = info
                    candidateWidth = width
                }
            }
            widest = candidate
        }
        widest?.intrinsics?.layoutIntrinsics?.maxIntrinsicWidth ?: 0.0f
    }

    /**
     * One entry per paragraph range in text order, each holding its intrinsics plus its start and
     * end in the full text; assigned once in init.
     */
    val infoList: ArrayList<ParagraphIntrinsicInfo>

    /**
     * Breaks the given [AnnotatedString] into separate text paragraphs and
     * generates a separate [ParagraphStyle] for each paragraph
     */
    init {
        // Null paragraph styles count as none, which yields a single default-styled paragraph
        // covering the text.
        val length = text.text.length
        val paragraphStyles = text.paragraphStyles ?: emptyList()
        val defaultParagraphStyle = style.paragraphStyle
        val paragraphInfoList = ArrayList<AnnotatedString.Range<ParagraphStyle>>()
        var lastIdx = 0
        // The loop relies on style ranges being sorted and not overlapping; each gap before a
        // range becomes a default paragraph and the range gets the default merged with its own
        // style. Length 20 with one style on 5..10 yields 0..5 default, 5..10 merged, 10..20
        // default.
        for (index in 0 until paragraphStyles.size) {
            val info = paragraphStyles[index]
            val paragraphStyle = info.item
            val start = info.start
            if (start != lastIdx) {
                paragraphInfoList.add(AnnotatedString.Range(lastIdx, start, defaultParagraphStyle))
            }
            val mergedStyle = defaultParagraphStyle.merge(paragraphStyle)
            lastIdx = info.end
            paragraphInfoList.add(AnnotatedString.Range(start, lastIdx, mergedStyle))
        }

        if (lastIdx != length) {
            paragraphInfoList.add(AnnotatedString.Range(lastIdx, length, defaultParagraphStyle))
        }
        // if there is empty text, add extra empty paragraph to display default lineHeight of style.
        if (paragraphInfoList.isEmpty()) {
            paragraphInfoList.add(AnnotatedString.Range(0, 0, defaultParagraphStyle))
        }
        val infos = ArrayList<ParagraphIntrinsicInfo>(paragraphInfoList.size)
        for (index in 0 until paragraphInfoList.size) {
            val paragraphInfo = paragraphInfoList[index]
            val start = paragraphInfo.start
            val end = paragraphInfo.end
            // Empty ranges, such as the filler paragraph for empty text, use an empty string.
            val paragraphText = if (start != end) text.text.substring(start, end) else ""
            val paragraphAnnotatedString = AnnotatedString(
                paragraphText,
                TextRangeUtils.sliceAnnotatedText(text, start, end),
                null,
                null
            )
            var paragraphStyle = paragraphInfo.item

            // If paragraphStyle has unspecified text direction, override by default
            // paragraph style before passed to platform text
            if (paragraphStyle.textDirection == TextDirection.Unspecified) {
                paragraphStyle = ParagraphStyle(
                    paragraphStyle.textAlign,
                    defaultParagraphStyle.textDirection,
                    paragraphStyle.lineHeight,
                    paragraphStyle.textIndent,
                    paragraphStyle.platformStyle,
                    paragraphStyle.lineHeightStyle,
                    paragraphStyle.lineBreak,
                    paragraphStyle.hyphens,
                    paragraphStyle.textMotion
                )
            }
            // Merging over the default again lets unset fields of a range style fall back to the
            // default before it is combined with the whole text's span style.
            val paragraphMergedStyle = defaultParagraphStyle.merge(paragraphStyle)
            val paragraphTextStyle = TextStyle3(style.spanStyle, paragraphMergedStyle)
            val spanStyles = paragraphAnnotatedString.spanStyles

            // Keep the placeholders touching this paragraph, shifted to paragraph-local offsets
            val overlappingPlaceholders = ArrayList<AnnotatedString.Range<Placeholder>>(placeholders.size)
            for (placeholderIndex in 0 until placeholders.size) {
                val placeholder = placeholders[placeholderIndex]
                if (TextRangeUtils.intersects(start, end, placeholder.start, placeholder.end)) {
                    overlappingPlaceholders.add(placeholder)
                }
            }
            val localPlaceholders = ArrayList<AnnotatedString.Range<Placeholder>>(overlappingPlaceholders.size)
            for (placeholderIndex in 0 until overlappingPlaceholders.size) {
                val placeholder = overlappingPlaceholders[placeholderIndex]
                // A placeholder must lie fully inside the paragraph and is shifted by start:
                // 12..13 in paragraph 10..20 becomes 2..3, while one that intersects but crosses a
                // boundary throws.
                if (start <= placeholder.start && placeholder.end <= end) {
                    localPlaceholders.add(
                        AnnotatedString.Range(placeholder.start - start, placeholder.end - start, placeholder.item)
                    )
                } else {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
            }

            val paragraphIntrinsics = ParagraphIntrinsics(
                paragraphText,
                paragraphTextStyle,
                spanStyles,
                localPlaceholders,
                fontFamilyResolver,
                density
            )
            // The range is stored in full-text offsets, while the intrinsics use paragraph-local
            // ones.
            infos.add(ParagraphIntrinsicInfo(paragraphIntrinsics, start, end))
        }
        this.infoList = infos
    }

    /**
     * Stops at the first stale paragraph; false only when none are stale.
     */
    override val isStale: Boolean
        get() {
            val infos = infoList
            var stale = false
            for (index in 0 until infos.size) {
                if (infos[index].intrinsics.isStale) {
                    stale = true
                    break
                }
            }
            return stale
        }
}
