/*
 * Composable lambda that picks one of two layouts by stateIndex, keeping its two inputs as Any and
 * casting them for the chosen branch. Index 0 renders MealRewardInnerContent under medium content
 * alpha, and any other index renders EditorInfoContainer.
 */
package unnamed

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

class MealRewardContent(
        private val stateIndex: Int,
        private val first: Any,
        private val second: Any,
        private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // first and second must have the types the chosen branch casts to, or composition throws
        // ClassCastException; index 0 needs Insets3 and ContentAlignment, any other index needs
        // Modifier and EditorInfoHolder.
        when (stateIndex) {
            0 -> {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                    content = MealRewardInnerContent(
                        first as Insets3,
                        second as ContentAlignment,
                        content
                    )
                )
            }
            else -> {
                EditorInfoContainer(
                    first as Modifier,
                    second as EditorInfoHolder,
                    content
                )
            }
        }
    }
}
