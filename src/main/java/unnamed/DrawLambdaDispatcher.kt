/*
 * Packs two one-argument callbacks into one class, chosen by caseId. Case 0 treats its argument as
 * a semantics receiver, sets payload as the description and sets valueKey to 0.0F. Every other
 * case treats the argument as a drawing scope and draws a horizontal line in the color held by
 * payload.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class DrawLambdaDispatcher(
    val caseId: Int,
    val payload: Any
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun transform(p1: Any) {
        when (caseId) {
            0 -> {
                val scope = p1 as SemanticsPropertyReceiver
                Logger3.setDescription(scope, payload as String)
                scope.set(PropertyKeys.valueKey, 0.0F)
            }
            else -> {
                val drawScope = p1 as DrawingScope
                val interaction = (payload as ValueHolder5).value
                val endOffset = drawScope.toPx(SelectableOptionStyle.LargeSpacing)
                val strokeWidth = drawScope.toPx(SelectableOptionStyle.SmallSpacing)

                // The line runs along the vertical center, inset by half the stroke at each end so
                // it stays within 0..LargeSpacing; for example, a LargeSpacing of 24px with a 4px
                // stroke draws from x=2 to x=22.
                drawScope.drawLine(
                    interaction.colorValue,
                    OffsetFactory.create(
                        strokeWidth / 2,
                        OffsetReader.y(drawScope.center()),
                    ),
                    OffsetFactory.create(
                        endOffset - strokeWidth / 2,
                        OffsetReader.y(drawScope.center()),
                    ),
                    strokeWidth = strokeWidth,
                    cap = 1,
                )
            }
        }
    }
}
