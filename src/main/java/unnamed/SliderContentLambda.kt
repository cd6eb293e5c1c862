/*
 * Keeps ValueSlider's arguments and calls ValueSlider with them when invoked with a composer. The
 * flags passed to ValueSlider come from updateChangedFlags(385), not from invoke's changed
 * argument, and the constructor's changed parameter is not stored.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SliderContentLambda(
    private val width: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: SliderInteractions,
    private val colors: SliderColorScheme,
    changed: Int,
) : (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, changed: Int) {
            ValueSlider(
                width,
                onValueChange,
                modifier,
                enabled,
                interactionSource,
                colors,
                composer,
                updateChangedFlags(385),
            )
        }
    }
