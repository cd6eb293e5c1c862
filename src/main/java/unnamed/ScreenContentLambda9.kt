package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Captures every argument of one ChipGroup call so the same call can be repeated later through a
 * Composer.
 */
class ScreenContentLambda9(
    val onClick: () -> Unit,
    val leading: ContentSlot,
    val modifier: Modifier,
    val first: ContentSlot,
    val second: ContentSlot,
    val third: ContentSlot,
    val fourth: ContentSlot,
    val seriesFactory: SeriesFactory,
    val firstLong: Long,
    val secondLong: Long,
    val thirdLong: Long,
    val fourthLong: Long,
    val floatValue: Float,
    val paragraphFlags: ParagraphFlags,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed value is ignored. The stored changedFlags with its lowest bit set
        // (for example 4 becomes 5) is passed through updateChangedFlags, and defaultFlags is
        // passed unchanged.
        ChipGroup(
            onClick,
            leading,
            modifier,
            first,
            second,
            third,
            fourth,
            seriesFactory,
            firstLong,
            secondLong,
            thirdLong,
            fourthLong,
            floatValue,
            paragraphFlags,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
