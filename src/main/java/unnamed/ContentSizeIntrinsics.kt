/*
 * Answers every intrinsic measurement query with the size of content(): both width queries return
 * its width and both height queries return its height, whatever height or width the caller passes,
 * so the scope and measurable child do not change the answer. Implementers supply content(), which
 * is read afresh on each query, and isActive().
 */
package unnamed

/**
 * Reports the size of [content] for every intrinsic width and height.
 */
interface ContentSizeIntrinsics : MeasureNode {
    /**
     * Example: if content() is 120 by 40, this returns 120 for any height.
     */
    fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicChild,
        height: Int
    ): Int {
        val minMax = MinMax.Min
        val dimension = Dimension.Width
        ConstraintsFactory.build(0, height, 7)
        scope.layoutDirection
        return content().width
    }

    fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicChild,
        height: Int
    ): Int {
        val minMax = MinMax.Min
        val dimension = Dimension.Width
        ConstraintsFactory.build(0, height, 7)
        scope.layoutDirection
        return content().width
    }

    /**
     * Returns content().height, e.g. 40 for content 120 by 40, for any width.
     */
    fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: IntrinsicChild,
        width: Int
    ): Int {
        val minMax = MinMax.Min
        val dimension = Dimension.Width
        ConstraintsFactory.build(width, 0, 13)
        scope.layoutDirection
        return content().height
    }

    fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: IntrinsicChild,
        width: Int
    ): Int {
        val minMax = MinMax.Min
        val dimension = Dimension.Width
        ConstraintsFactory.build(width, 0, 13)
        scope.layoutDirection
        return content().height
    }

    fun content(): SizedContent

    fun isActive(): Boolean
}
