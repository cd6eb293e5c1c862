package unnamed

/**
 * Produces a [TextSelection] for the given layout.
 */
interface Resolver {

    /**
     * Builds the selection for this layout.
     */
    fun resolve(reduce: SingleSelectionLayout): TextSelection

    /**
     * Predefined resolvers and the range functions they use.
     */
    object Defaults {
        @JvmField
        val paragraphStyle = ParagraphStyleResolver()

        @JvmField
        val fontWeight = FontWeightResolver()

        @JvmField
        val textDirection = TextDirectionResolver()

        @JvmField
        val localeList = LocaleListResolver()

        /**
         * Packs the start and end boundaries of the text around the offset into one range.
         */
        object TextWidthMeasurer : OffsetMeasurer {
            // Both boundaries are computed around the same offset in the full source string, then
            // packed into one Long.
            override fun measure(selectable: SelectionInfo, offset: Int): Long {
                val text = selectable.text.input.source.string
                return RangePacking.pack(
                    TextBoundaries.startOf(offset, text),
                    TextBoundaries.endOf(offset, text)
                )
            }
        }

        object LineHeightMeasurer : OffsetMeasurer {
            override fun measure(selection: SelectionInfo, offset: Int): Long {
                // Uses the text's own boundary lookup rather than scanning the string here.
                return selection.text.boundaryAt(offset)
            }
        }
    }
}
