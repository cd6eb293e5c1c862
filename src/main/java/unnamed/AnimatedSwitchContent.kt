/*
 * Holds a composable lambda that draws a 24 dp switch control for the given boolean value. Its
 * state-change callback is a remembered no-op, so tapping it changes nothing.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AnimatedSwitchContent {
    val composableContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { booleanValue ->
        SwitchControl(
            Modifier.requiredSize(24.dp),
            booleanValue,
            onStateChange = remember { {} },
        )
    }
}
