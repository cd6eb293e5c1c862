/*
 * Builds padding from window insets and passes it to the content. Expected pixel heights replace
 * the top and bottom sides when padding items exist on that side.
 */
package unnamed

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable

internal class PaddingLayoutContent(
    density: IntrinsicMeasurePolicy,
    intrinsicMeasureScope: ListComposer,
    topPaddingItems: List<*>,
    topEpgExpectendHeight: Int,
    bottomPaddingItems: List<*>,
    bottomEpgExpectedHeight: Int?,
    content: ComposableLambda
) {
    private val density = density
    private val intrinsicMeasureScope = intrinsicMeasureScope
    private val topPaddingItems = topPaddingItems
    private val topEpgExpectedHeight = topEpgExpectendHeight
    private val bottomPaddingItems = bottomPaddingItems
    private val bottomEpgExpectedHeight = bottomEpgExpectedHeight
    private val content = content

    @Composable
    operator fun invoke() {
        // The insets always give the start and end sides, and they give top or bottom when no
        // items replace that side.
        val insetsPadding = InsetsPadding(density, intrinsicMeasureScope)
        with(intrinsicMeasureScope) {
            // Without items the insets decide the padding.
            val topPadding = if (topPaddingItems.isEmpty()) {
                insetsPadding.calculateTopPadding()
            } else {
                // The pixel height is converted to dp within the measure scope.
                topEpgExpectedHeight.toDp()
            }

            val bottomPadding =
                if (bottomPaddingItems.isNotEmpty() && bottomEpgExpectedHeight != null) {
                    bottomEpgExpectedHeight.toDp()
                } else {
                    insetsPadding.calculateBottomPadding()
                }

            // Start and end are resolved against the layout direction, so in right-to-left layouts
            // they come from the opposite edges.
            val paddingSpacing = PaddingSpacing(
                start = insetsPadding.calculateStartPadding(layoutDirection),
                top = topPadding,
                end = insetsPadding.calculateEndPadding(layoutDirection),
                bottom = bottomPadding,
            )

            content(paddingSpacing)
        }
    }
}
