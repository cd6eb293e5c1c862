package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Composed modifier body that draws with a block remembered per handle color and flags.
 */
class DrawModifierFactory(
    val enabledState: () -> Boolean,

    val clipEnabled: Boolean
){

    @Composable
    fun drawModifier(modifier: Modifier): Modifier {
        val handleColor = LocalSelectionColors.current.handleColor
        // Rebuilt only when handleColor, the enabledState lambda instance or clipEnabled changes.
        // A fresh lambda on each recomposition rebuilds it every time.
        val drawBlock = remember(handleColor, enabledState, clipEnabled) {
            ColorFilterLambda(
                selectionHandleColor = handleColor, enabledState, clipEnabled
            )
        }
        return androidx.compose.ui.draw.a.b(modifier, drawBlock)
    }
}
