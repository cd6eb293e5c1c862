/*
 * Wraps composable content in a Box whose modifier chains AztecConstant2.weight with false,
 * ContentSlotDefaults.size and start horizontal alignment; the content sits at the top start, and
 * minimum constraints are not passed down to it.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ContentSlot2(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                AztecConstant2.alignHorizontally(
                    androidx.compose.foundation.layout.f.e(
                        AztecConstant2.weight(Modifier, false),
                        ContentSlotDefaults.size,
                    ),
                    Alignment.Start,
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
        ) {
            content()
        }
    }
}
