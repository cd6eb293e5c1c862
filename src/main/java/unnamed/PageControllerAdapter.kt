/*
 * Adapts a ProgressState2 to PageController, shifting its page indices by offset.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

internal class PageControllerAdapter(
    private val targetPage: ProgressState2,
    private val offset: Int
) : PageController {
    /**
     * Takes the smaller of the last page index and the last visible index plus offset. For
     * example, 10 pages, last visible index 4 and offset 2 give min(9, 6) = 6. last() needs at
     * least one visible page, which hasItems reports.
     */
    override fun getTargetPage(): Int =
        min(
            targetPage.getValue() - 1,
            (targetPage.layoutInfo.visiblePagesInfo.last().index + offset)
        )

    override fun cancelPending() {
        targetPage.remeasurementState.value?.forceRemeasure()
    }

    override val pageCount: Int get() = targetPage.getValue()
    override val hasItems: Boolean get() = targetPage.layoutInfo.visiblePagesInfo.isNotEmpty()

    // Never go below zero
    override val firstVisiblePage: Int get() = max(0, targetPage.firstVisiblePage - offset)
}
