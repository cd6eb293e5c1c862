/*
 * Captures the arguments of a daily log card. When Compose calls this as a two-argument composable
 * lambda, it redraws the card through Dimens.DailyLogCard with the composer it receives.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class CardContentWrapper(
    val startColor: Long,
    val endColor: Long,
    val strokeWidth: Float,
    val shape: CardShape,
    val textStyle: SeriesFactory,
    val cornerRadius: Insets3,
    val modifier: Modifier,
    val content: ComposableLambda,
    val tonalElevation: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The low bit of tonalElevation is forced on before updateChangedFlags. For example, 4
        // becomes 5 before the mask is rebuilt for DailyLogCard.
        val changed = RecomposeFlags.updateChangedFlags(tonalElevation or 1)
        Dimens.DailyLogCard(
            startColor,
            endColor,
            strokeWidth,
            shape,
            textStyle,
            cornerRadius,
            modifier,
            content,
            composer,
            changed
        )
        return Unit
    }
}
