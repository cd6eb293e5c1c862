package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Content that receives padding computed from insets: the top is dropped when [items] is not
 * empty, and the bottom comes from [scaledWidth] when it is set and [unscaledCoordsList] is not empty.
 */
class PaddedContentLambda3(
    val contentState: IntrinsicMeasurePolicy,
    val density: ListComposer,
    val items: ArrayList<Any?>,
    val unscaledCoordsList: ArrayList<Any?>,
    val scaledWidth: Int?,
    val layoutCallback: ComposableLambda
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the composer reports no change and allows skipping, the whole group is skipped and
        // no padding is computed.
        if ((p2 and 3) == 2 && p1.isSkipping()) {
            p1.skipToGroupEnd()
        } else {
            val insetsPadding = InsetsPadding(contentState, density)
            // With items present, the top inset is dropped and the top padding is zero.
            val topPadding = if (items.isEmpty()) insetsPadding.top() else 0F
            val bottomPadding = if (unscaledCoordsList.isEmpty() || scaledWidth == null) {
                insetsPadding.bottom()
            } else {
                // Both conditions must hold: a non-empty list and a set width. The width, in
                // pixels, is then turned into dp.
                density.intPxToDp(scaledWidth)
            }

            val startPadding = androidx.compose.foundation.layout.f.d(insetsPadding, density.layoutDirection)
            val endPadding = androidx.compose.foundation.layout.f.c(insetsPadding, density.layoutDirection)

            layoutCallback.invoke(
                FixedPadding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = bottomPadding
                ),
                p1,
                0
            )
        }
    }
}
