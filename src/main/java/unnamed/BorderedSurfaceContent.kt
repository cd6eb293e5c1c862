/*
 * Captures the arguments of a bordered section. When Compose calls this as a two-argument
 * composable lambda, it redraws that section through MealLogCards.drawSection with the composer it
 * receives.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BorderedSurfaceContent(
    val modifier: Modifier,
    val content: ComposableLambda,
    val shape: SectionShape,
    val startOffset: Long,
    val endOffset: Long,
    val borderWidth: Float,
    val borderBrush: ComposableLambda,
    val tonalElevation: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Sets the low bit of tonalElevation, then passes it through updateChangedFlags; the
        // result is the changed mask that drawSection receives.
        val changed = RecomposeFlags.updateChangedFlags(tonalElevation or 1)
        MealLogCards.drawSection(
            modifier,
            content,
            shape,
            startOffset,
            endOffset,
            borderWidth,
            borderBrush,
            composer,
            changed
        )
        return Unit
    }
}
