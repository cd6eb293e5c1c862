/*
 * A composable lambda that renders OffsetContent, shifting it by a DpOffset when one is specified.
 * With an unspecified offset, the modifier is passed straight to the content with no extra Box.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import kotlin.jvm.internal.Lambda

class ColorBoxLambda(
    private val color: DpOffset,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit,
    Lambda<Unit>(2) {
    @Composable
    override fun invoke(
        p0: Composer,
        p1: Int,
    ): Unit =
        if ((p1 and 3) == 2 && p0.skipping) {
            // When the changed flags masked with 3 equal 2 and the composer is skipping, the whole
            // group is skipped.
            p0.skipToGroupEnd()
        } else if (color != DpOffset.Unspecified) {
            // A specified offset shifts the content by padding it from the start and top.
            Box(
                modifier =
                    modifier
                        .padding(
                            start = color.x,
                            top = color.y,
                        ),
            ) {
                // Inside the Box the content gets no modifier, because the caller's modifier is
                // already applied to the padded Box.
                OffsetContent()
            }
        } else {
            OffsetContent(modifier = modifier)
        }
}
